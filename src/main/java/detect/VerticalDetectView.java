package detect;

import util.DrawableUtils;
import ag.TextFormatter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;

import cf.BaseDetectView;
import cf.DetectStepCallback;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;

import imageloader.ImageLoader;

/**
 * Portrait detection screen; every view field stays null until attach() runs, so no other method
 * may be called before it.
 */
public class VerticalDetectView extends BaseDetectView implements View.OnClickListener {

    public String tipText;
    public GLSurfaceView glSurfaceView;
    public ImageView bigUploadImg;

    public TextView useCurrentPic,  recapture;
    public ImageView requireOutlineRect;
    public GuideResponseResult.ViewColor viewColor;
    public View detectRectView;
    public TextView detectTip;
    public ImageView torchButton;
    public ImageView volumeButton;
    public View captureRequireClose;
    public ImageView detectionFocusIcon;
    public View shootRequireLayout;

    public ImageView uploadImg;
    public View uploadImgContainer;
    public View bigUploadImgContainer;

    public View confirmUploadContainer;
    public ImageView takePhotoButton;
    public View volumeAndTorchIcon;

    public ImageView requireExampleImage;
    public ImageView detectOutlineRect;
    public TextView shootRequireTitle;
    public View detectRect;
    public ImageView detectAnimatorView;

    public Placeholder volumePlaceholder;

    public float offsetX, offsetY;

    public TextView shootRequireDetail;
    public ImageView detectOutline;
    public TextView verticalDetectTitle;
    public AnimatorSet animatorSet;

    @Override
    public void loadRequireOutline(String url) {
        // An empty or null url leaves the current image unchanged instead of clearing it; the
        // other load* methods behave the same way.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(requireOutlineRect);
        }
    }

    @Override
    public View getDetectRect() {
        return detectRect;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        uploadImg.setImageBitmap(bitmap);
    }

    @Override
    public String getImagePath() {
        // This returns the tip label's current text, not a file path.
        CharSequence text = detectTip.getText();
        return text != null ? text.toString() : null;
    }

    @Override
    public int getDetectRectHeight() {
        return detectRect.getMeasuredHeight();
    }

    @Override
    public void setFaceRegion(int[] face) {
        // The array is filled with the rect's window coordinates, which requires at least two
        // elements.
        detectRect.getLocationInWindow(face);
    }

    @Override
    public void showTip(String tip) {
        // The text is written only when tip differs from the cached tipText, with null treated as
        // a distinct value; visibility is updated on every call.
        if (tipText != null && !tipText.equals(tip) || tip != null && !tip.equals(tipText)) {
            detectTip.setText(tip);
            tipText = tip;
        }
        if (!TextUtils.isEmpty(tip)) {
            detectTip.setVisibility(View.VISIBLE);
        } else {
            detectTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTakePhotoVisible(boolean visible) {
        takePhotoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setConfirmUploadVisible(boolean visible) {
        // The volume/torch icons and the confirm panel are shown in turn; the thumbnail becomes
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        volumeAndTorchIcon.setVisibility(visible ? View.GONE : View.VISIBLE);
        confirmUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        uploadImgContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public boolean isConfirmUploadVisible() {
        return confirmUploadContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setShootRequireVisible(boolean visible) {
        shootRequireLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isShootRequireVisible() {
        return shootRequireLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isIdleState() {
        // Idle means that neither the confirm panel nor the shoot-require panel is showing.
        return !isConfirmUploadVisible() && !isShootRequireVisible();
    }

    @Override
    public void startDetectAnimation(int duration) {
        detectAnimatorView.setVisibility(View.VISIBLE);
        // The sweep runs from one full rect height above the view's layout position back down to
        // it; a rect that has not been measured yet gives a distance of zero.
        int from = -detectRect.getMeasuredHeight();
        int to = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(detectAnimatorView, "translationY", from, to).setDuration(duration);
        // A second call made while an animation exists builds an animator and drops it, so the
        // running sweep keeps its first duration; stopDetectAnimation must run before a new
        // duration can apply.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(animator);
            animatorSet.start();
        }
    }

    @Override
    public void setTorchOn(boolean on) {
        // The null check lets the call be a no-op before attach(). viewColor must already be set
        // by applyViewColor when on is true, or the dereference throws.
        if (torchButton == null) {
            return;
        }

        if (on) {
            torchButton.setBackground(DrawableUtils.createThemedIconBackground(viewColor.themeColor));
            torchButton.setImageResource(R.drawable.safety_onesdk_btn_torch_on);
        } else {
            torchButton.setBackground(DrawableUtils.createIconBackground(Color.WHITE));
            torchButton.setImageResource(R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setVolumeOn(boolean on) {
        if (volumeButton == null) {
            return;
        }
        if (on) {
            volumeButton.setBackground(DrawableUtils.createThemedIconBackground(viewColor.themeColor));
            volumeButton.setImageResource(R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeButton.setBackground(DrawableUtils.createIconBackground(Color.WHITE));
            volumeButton.setImageResource(R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setVolumeContentVisible(boolean volumeContentVisible) {
        // While the torch is visible the placeholder holds nothing; otherwise it takes the volume
        // button's id, so the button is placed at the placeholder's position.
        if (volumeContentVisible) {
            if (torchButton.getVisibility() == View.VISIBLE) {
                // 手电筒可见
                volumePlaceholder.setContentId(View.NO_ID);
            } else {
                volumePlaceholder.setContentId(volumeButton.getId());
            }
            volumeButton.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(View.NO_ID);
            volumeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        detectionFocusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void stopDetectAnimation() {
        // The null check makes repeat calls harmless, and clearing the field lets the next
        // startDetectAnimation build a fresh set.
        if (animatorSet != null) {
            detectAnimatorView.setVisibility(View.INVISIBLE);
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public int getFrameIndex() {
        // This returns the surface's measured width despite the method name; it is zero until
        // layout has run.
        return glSurfaceView.getMeasuredWidth();
    }

    @Override
    public int getFrameHeight() {
        return glSurfaceView.getMeasuredHeight();
    }

    @Override
    public int getLayout() {
        return R.layout.safety_onesdk_vertical_detect_layout;
    }

    @Override
    public int getContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public int getDetectRectWidth() {
        return detectRect.getMeasuredWidth();
    }

    @Override
    public void setCameraEnabled(boolean cameraEnabled) {
        // This is the other half of setVolumeContentVisible. Showing the torch clears the
        // placeholder, and hiding it moves a visible volume button into the placeholder's slot.
        if (cameraEnabled) {
            volumePlaceholder.setContentId(View.NO_ID);
            torchButton.setVisibility(View.VISIBLE);
        } else {
            if (volumeButton.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeButton.getId());
            }
            torchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGlSurfaceLocation(int[] location) {
        glSurfaceView.getLocationInWindow(location);
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        // The colours are stored before the buttons are styled so that setTorchOn/setVolumeOn can
        // use themeColor later.
        this.viewColor = viewColor;

        useCurrentPic.setBackground(DrawableUtils.createGradientBackground(viewColor.gradientStartColor, viewColor.gradientEndColor));
        recapture.setBackground(DrawableUtils.createOutlineBackground(viewColor.themeColor));
        recapture.setTextColor(DrawableUtils.parseColor(viewColor.themeColor));
    }

    @Override
    public void setShootRequireTitle(String title) {
        shootRequireTitle.setText(title);
    }


    @Override
    public void loadRequireExample(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(requireExampleImage);
        }
    }

    @Override
    public void loadDetectOutline(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(detectOutline);
        }
    }


    @Override
    public void loadDetectOutlineRect(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(detectOutlineRect);
        }
    }

    @Override
    public void setVerticalTitle(String title) {
        verticalDetectTitle.setText(title);
    }

    @Override
    public void showDialog(String msg) {
        // Despite the name, no dialog is opened; the formatted message fills the shoot-require
        // detail text.
        shootRequireDetail.setText(TextFormatter.format(msg));
    }

    @Override
    public void setDetectOutlineVisible(boolean visible) {
        detectOutline.setVisibility(visible ? View.VISIBLE : View.GONE);
    }



    @Override
    public void setBigUploadImage(Bitmap bitmap){
        bigUploadImg.setImageBitmap(bitmap);
    }

    @Override
    public void setBigUploadVisible(boolean visible){
        bigUploadImgContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void attach(FragmentActivity activity, DetectStepCallback callback) {
        super.attach(activity, callback);
        glSurfaceView = (GLSurfaceView) findView(R.id.gl_surface_view);

        uploadImgContainer = findView(R.id.upload_img_container);
        findView(R.id.btn_zoom_in).setOnClickListener(this);
        uploadImg = (ImageView) findView(R.id.upload_img);

        bigUploadImgContainer = findView(R.id.big_upload_img_container);
        bigUploadImgContainer.findViewById(R.id.close_big_upload_img).setOnClickListener(this);
        bigUploadImg = bigUploadImgContainer.findViewById(R.id.big_upload_img);

        volumeAndTorchIcon = findView(R.id.volume_and_torch_icon);
        takePhotoButton = (ImageView) findView(R.id.vertical_btn_takephoto);
        takePhotoButton.setOnClickListener(this);
        confirmUploadContainer = findView(R.id.confirm_upload);
        detectTip = (TextView) findView(R.id.detect_tip);
        // The cache is seeded with the layout's initial text so that showTip can tell whether a
        // tip really changed.
        tipText = detectTip.getText() != null ? detectTip.getText().toString() : null;

        useCurrentPic = confirmUploadContainer.findViewById(R.id.use_current_pic);
        useCurrentPic.setOnClickListener(this);
        recapture = confirmUploadContainer.findViewById(R.id.recapture);
        recapture.setOnClickListener(this);

        detectionFocusIcon = (ImageView) findView(R.id.detection_focus_icon);
        shootRequireLayout = findView(R.id.shoot_require_layout);
        verticalDetectTitle = (TextView) findView(R.id.vertical_detect_title);
        requireExampleImage = (ImageView) findView(R.id.iv_require_example_image);
        detectOutlineRect = (ImageView) findView(R.id.iv_detect_outline_rect);
        requireOutlineRect = (ImageView) findView(R.id.iv_require_outline_rect);
        detectOutline = (ImageView) findView(R.id.iv_detect_outline);
        shootRequireTitle = shootRequireLayout.findViewById(R.id.vertical_shootrequire_title);
        shootRequireDetail = shootRequireLayout.findViewById(R.id.vertical_shootrequire_detail);

        captureRequireClose = shootRequireLayout.findViewById(R.id.capture_require_close);
        captureRequireClose.setOnClickListener(this);

        // detectRectView and detectRect look up the same id. One gets the touch and click
        // listeners, and the other serves for measuring and is the hollow-effect target.
        detectRectView = findView(R.id.vertical_detect_rect);
        detectRectView.setOnClickListener(this);
        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires and onDetectRectClick follows every tap.
        detectRectView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    int widthFocusStart = detectionFocusIcon.getLeft();
                    int heightFocusStart = detectionFocusIcon.getTop();
                    int focusWidth = detectionFocusIcon.getWidth();
                    int focusHeight = detectionFocusIcon.getHeight();
                    // The event coordinates are relative to detectRectView, while getLeft/getTop
                    // are relative to the icon's own parent, so the icon lands under the finger
                    // only if both share an origin.
                    float focusX = motionEvent.getX() - focusWidth / 2f;
                    float focusY = motionEvent.getY() - focusHeight / 2f;
                    // The offset is measured from the icon's layout position, not its current
                    // translation, so each tap replaces the earlier offset instead of adding to
                    // it. Example: a 40x40 icon laid out at (100,200) and a tap at (300,500) give
                    // a translation of (180,280).
                    offsetX = focusX - widthFocusStart;
                    offsetY = focusY - heightFocusStart;

                    detectionFocusIcon.setTranslationX(offsetX);
                    detectionFocusIcon.setTranslationY(offsetY);
                }
                return false;
            }
        });
        findView(R.id.close).setOnClickListener(this);
        findView(R.id.shoot_require).setOnClickListener(this);
        volumeButton = (ImageView) findView(R.id.btn_volume);
        volumeButton.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        torchButton = (ImageView) findView(R.id.btn_torch);
        torchButton.setOnClickListener(this);
        HollowEffectView frameDetectHollowEffect = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectRect = findView(R.id.vertical_detect_rect);
        detectAnimatorView = (ImageView) findView(R.id.detection_animator_view);
        // The hollow overlay is bound to the detect rect only after every view has been looked up.
        frameDetectHollowEffect.setTargetView(detectRect, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This check is not part of the else-if chain below; the photo button's id matches none of
        // those ids, so only onTakePhoto runs.
        if (R.id.vertical_btn_takephoto == id) {
            callback.onTakePhoto();
        }
        if (R.id.close == id) {
            callback.onClose();
        } else if (R.id.shoot_require == id) {
            callback.onShootRequire();
        } else if (R.id.btn_volume == id) {
            callback.onVolumeClick();
        } else if (R.id.btn_torch == id) {
            callback.onTorchClick();
        } else if (R.id.vertical_detect_rect == id) {
            callback.onDetectRectClick();
        } else if (R.id.capture_require_close == id) {
            callback.onCloseShootRequire();
        }else if(R.id.btn_zoom_in == id){
            callback.onZoomIn();
        }else if(R.id.close_big_upload_img == id){
            callback.onCloseBigUploadImage();
        }else if(R.id.use_current_pic == id){
            callback.onUseCurrentPic();
        }else if(R.id.recapture == id){
            callback.onRecapture();
        }
    }
}
