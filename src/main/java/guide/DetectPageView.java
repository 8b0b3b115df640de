package guide;

import theme.ThemeColors;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cf.DetectStepCallback;
import detect.DetectView;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.ocr.R;

import util.DensityUtils;

import image.ImageLoader;

/**
 * Camera detection page that also hosts the upload preview. setSoundEnabled switches between
 * detect and upload layouts, and the presenter receives every click.
 */
public class DetectPageView extends DetectView implements View.OnClickListener, app.shannon.guide.UploadConfirmView {

    public GLSurfaceView realRect;
    public View detectArea;
    public TextView tipView;
    public ImageView bigUploadImage;
    public ImageView focusIcon;
    public TextView pageTitle;
    public ImageView outlineView;
    public Bitmap cachedBitmap;
    public ImageView recordingScan;
    public boolean uploadMode;
    public View uploadArea;
    public View uploadImageContainer;
    public ImageView uploadImage;
    public View bigUploadView;
    public View detectFunctionArea;
    public View uploadFunctionArea;
    public HollowEffectView hollowEffectView;
    public View bigUploadContainer;
    public int captureState;
    public View detectFragmentContainer;
    public TextView uploadConfirm;
    public TextView uploadRecapture;
    public Placeholder volumePlaceholder;
    public View quitButton;
    public AnimatorSet scanAnimator;

    public GuideResponseResult.ViewColor themeColor;

    public ImageView flashlightIcon;
    public String shootRequirement;
    public String shootTitle;
    public String shootTip;
    public String shootDescription;
    public TextView hintTitle;
    public TextView hintWriting;
    public ImageView captureButton;
    public ImageView volumeIcon;
    public ImageView shootRequireButton;

    public String tipText;
    public String pageTitleText;
    public String secondaryText;
    public float dragOffsetY;
    public float dragOffsetX;

    @Override
    public int getLayout() {
        return R.layout.onesdk_shannon_detection_detect;
    }

    @Override
    public void attach(FragmentActivity fragmentActivity, DetectStepCallback navigation) {
        super.attach(fragmentActivity, navigation);
        realRect = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);
        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        captureButton = (ImageView) findView(R.id.shannon_detect_capture);
        captureButton.setOnClickListener(this);
        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        shootRequireButton = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootRequireButton.setOnClickListener(this);
        focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        pageTitle = (TextView) findView(R.id.shannon_detect_page_title);
        outlineView = (ImageView) findView(R.id.shannon_detect_outline);
        bigUploadView = fragmentActivity.getLayoutInflater().inflate(
                R.layout.onesdk_shannon_detection_detect, null);
        tipView = (TextView) findView(R.id.shannon_detect_tip);
        bigUploadImage = (ImageView) findView(R.id.shannon_big_upload_img);
        recordingScan = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        uploadImage = (ImageView) findView(R.id.shannon_upload_img);
        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img).setOnClickListener(this);
        uploadConfirm = (TextView) findView(R.id.shannon_upload_confirm);
        uploadConfirm.setOnClickListener(this);
        uploadRecapture = (TextView) findView(R.id.shannon_upload_recapture_btn);
        uploadRecapture.setOnClickListener(this);
        detectFragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitButton = findView(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);
        findView(R.id.shannon_btn_zoom_in).setOnClickListener(this);
        // detectArea must be found before this call, because the hollow effect cuts its window out
        // of the overlay around that view.
        hollowEffectView.setHollowArea(detectArea, false);
        uploadArea = findView(R.id.shannon_detection_upload_area);
        uploadImageContainer = findView(R.id.shannon_upload_img_container);
        // This runs before the hint views are looked up because it only resizes
        // uploadImageContainer.
        updateLayoutSize();
        hintTitle = (TextView) findView(R.id.shannon_detect_hinttitle);
        hintWriting = (TextView) findView(R.id.shannon_detect_hintwriting);

        // Returning false lets the touch keep going, so the click on detectArea still reaches
        // onClick and starts detection.
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // move the focus icon so that it is centred on the touch point
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int left = focusIcon.getLeft();
                    int top = focusIcon.getTop();
                    int width = focusIcon.getWidth();
                    int height = focusIcon.getHeight();
                    float x = event.getX() - (float) width / 2;
                    float y = event.getY() - (float) height / 2;
                    // Translation is the wanted top-left minus the laid-out top-left. For example,
                    // left 100, width 40 and a touch at x 300 give x 280 and an offset of 180.
                    dragOffsetX = x - left;
                    dragOffsetY = y - top;
                    focusIcon.setTranslationX(dragOffsetX);
                    focusIcon.setTranslationY(dragOffsetY);
                }
                return false;
            }
        });
    }

    /**
     * Resizes the upload preview only on portrait screens taller than 16:9. On any failed lookup
     * or unusable size it leaves the layout as it is.
     */
    public final void updateLayoutSize() {
        WindowManager windowManager = activity.getWindowManager();
        final int width;
        final int height;
        // From Android R onward the maximum window bounds are used. Older versions read the
        // display's real metrics, which include the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics maximumWindowMetrics = windowManager.getMaximumWindowMetrics();
            if (maximumWindowMetrics == null) {
                return;
            }
            final Rect screenRect = maximumWindowMetrics.getBounds();
            if (screenRect == null) {
                return;
            }
            width = screenRect.width();
            height = screenRect.height();
        } else {
            final DisplayMetrics metrics = new DisplayMetrics();
            Display mDisplay = windowManager.getDefaultDisplay();
            if (mDisplay == null) {
                return;
            }
            mDisplay.getRealMetrics(metrics);
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // Zero, negative or landscape sizes stop here, so the ratio test below only sees portrait
        // sizes.
        if (width <= 0 || height <= 0 || width >= height) {
            return;
        }
        // screen taller than 16:9
        if (width * 1920L < height * 1080L) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) ((width - DensityUtils.dp(70f) * 2) * 436 / 327.0F));
            // The side margins are 40dp, which is narrower than the 70dp taken off in the height
            // formula.
            layoutParams.leftMargin = layoutParams.rightMargin = DensityUtils.dp(40f);
            layoutParams.topMargin = DensityUtils.dp(30f);
            uploadImageContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getRealRectHeight() {
        return realRect.getMeasuredHeight();
    }

    @Override
    public void setOutlineVisible(boolean visible) {
        outlineView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShootRequire(boolean visible) {
        shootRequireButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void loadOutlineImage(String url) {
        // A null or empty url leaves whatever outline image is already shown.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).loadUrl(url).into(outlineView);
        }
    }

    @Override
    public void startScanAnimation(final int duration) {
        recordingScan.setVisibility(View.VISIBLE);
        // The measured height is 0 before layout. In that case the scan line does not move.
        final int height = detectArea.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(recordingScan,
                "translationY", -height, 0).setDuration(duration);
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(animator);
            scanAnimator.start();
        }
    }

    @Override
    public void showTip(String tip) {
        this.tipText = tip;
        if (tipView != null) {
            tipView.setText(tip);
            // A null or empty tip hides the view. The text is still stored in tipText.
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void stopScanAnimation() {
        // Clearing scanAnimator lets the next startScanAnimation build and start a fresh
        // animation.
        if (scanAnimator != null) {
            recordingScan.setVisibility(View.INVISIBLE);
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    public boolean isNotUploadMode() {
        return !isUploadMode();
    }

    @Override
    public boolean isUploadMode() {
        return uploadMode;
    }

    @Override
    public int getFrameIndex() {
        // Returns the measured width of realRect.
        return realRect.getMeasuredWidth();
    }

    @Override
    public GLSurfaceView getRealRect() {
        return realRect;
    }

    @Override
    public void getRealRectLocation(int[] location) {
        realRect.getLocationInWindow(location);
    }

    @Override
    public void setFaceRegion(int[] location) {
        // Writes the window coordinates of detectArea into location, which needs at least two
        // slots.
        detectArea.getLocationInWindow(location);
    }

    @Override
    public boolean isDetectFragmentShown() {
        return detectFragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setBigUploadVisible(final boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBigUploadBitmap(Bitmap bitmap) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void applyThemeColor(GuideResponseResult.ViewColor color) {
        themeColor = color;
        // themeColor must be set here before setVolumeOn(true) or setFlashlightOn(true), because
        // both read themeColor.themeColor.
        uploadConfirm.setBackground(ThemeColors.buildGradient(themeColor.gradientStartColor, themeColor.gradientEndColor));
        uploadRecapture.setBackground(ThemeColors.buildBackground(themeColor.themeColor));
        uploadRecapture.setTextColor(ThemeColors.textColorOf(themeColor.themeColor));
    }

    @Override
    public void setVolumeOn(boolean on) {
        if (volumeIcon == null) {
            return;
        }
        if (on) {
            // The "on" state uses the theme colour. The "off" state always uses a plain white
            // background.
            volumeIcon.setBackground(ThemeColors.buildSelectedBackground(themeColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(ThemeColors.buildPlainBackground(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFlashlightOn(boolean open) {
        if (flashlightIcon == null) {
            return;
        }
        if (open) {
            flashlightIcon.setBackground(ThemeColors.buildSelectedBackground(themeColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(ThemeColors.buildPlainBackground(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    /**
     * When the camera is disabled and the flashlight is hidden, a visible volume icon is moved
     * into the placeholder slot. Enabling clears the placeholder.
     */
    @Override
    public void setCameraEnabled(boolean enabled) {
        if (enabled) {
            volumePlaceholder.setContentId(View.NO_ID);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVolumeVisible(boolean visible) {
        // The placeholder holds the volume icon only when the flashlight is hidden, so the two
        // never share the slot.
        if (visible) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(View.NO_ID);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(View.NO_ID);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public int getDetectAreaHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public int getContainerId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

    @Override
    public void setPageTitleText(String text) {
        this.pageTitleText = text;
        pageTitle.setText(text);
    }

    @Override
    public void setShootTitle(String title) {
        this.shootTitle = title;
    }

    @Override
    public void setShootTip(String tip) {
        this.shootTip = tip;
    }

    @Override
    public void setShootRequirement(String requirement) {
        this.shootRequirement = requirement;
    }

    @Override
    public void showDialog(String description) {
        this.shootDescription = description;
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // This flag is what isUploadMode reports. True shows the upload area and its buttons and
        // hides the detect controls, and false reverses that.
        uploadMode = enabled;
        if (enabled) {
            uploadArea.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
        } else {
            uploadArea.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
        }
    }

    public boolean isConfirmHidden() {
        return uploadConfirm.getVisibility() != View.VISIBLE;
    }

    public void setHintTitle(String text) {
        hintTitle.setText(text);
    }

    public void setHintWriting(CharSequence text) {
        hintWriting.setText(text);
    }

    @Override
    public void setRecaptureText(String text) {
        uploadRecapture.setText(text);
    }

    public void showRecaptureButton() {
        uploadRecapture.setTextColor(activity.getColor(R.color.safety_onesdk_white));
        // The confirm background is copied before confirm is hidden, so recapture takes over its
        // look.
        uploadRecapture.setBackground(uploadConfirm.getBackground());
        uploadConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.shannon_detect_flashlight_icon) {
            presenter.onStart();
        } else if (i == R.id.shannon_detect_capture) {
            // Zero and positive states both report success. A negative captureState ignores the
            // tap.
            if (captureState == 0) {
                presenter.onSuccess();
            } else if (captureState > 0) {
                presenter.onSuccess();
            }
        } else if (i == R.id.shannon_detect_shoot_require) {
            ShootFragment fragment = ShootFragment.newInstance(shootRequirement, shootTip,
                    shootDescription, 0);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.shannon_detection_fragment_container, fragment);
            // The back stack entry lets Back remove the shoot requirement fragment again.
            transaction.addToBackStack(null);
            // This commit is allowed even after state is saved, but such a transaction can be lost
            // if the activity is restored.
            transaction.commitAllowingStateLoss();
        } else if (i == R.id.shannon_detect_volume_icon) {
            presenter.toggleVolume();
        } else if (i == R.id.shannon_close_big_upload_img) {
            presenter.closeBigUpload();
        } else if (i == R.id.shannon_upload_confirm) {
            presenter.onDestroy();
        } else if (i == R.id.shannon_upload_recapture_btn) {
            presenter.recapture();
        } else if (i == R.id.shannon_detection_quit) {
            presenter.quit();
        } else if (i == R.id.shannon_detection_detect_area) {
            // This click also follows the touch listener's focus-icon move, because onTouch
            // returns false.
            presenter.startDetect();
        } else if (i == R.id.shannon_btn_zoom_in) {
            presenter.zoomIn();
        }
    }
}
