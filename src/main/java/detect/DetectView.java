/*
 * Drives a horizontal camera capture screen with three states: live detection, a
 * shooting-requirement panel and an upload/recapture check panel. attach looks up every view from
 * the layout and registers this object as the click listener for each tappable one. onClick
 * forwards each tap to the matching method on the step callback, and the other methods are setters
 * the caller uses to switch states, load images and restyle controls. Detection counts as active
 * only while both panels are hidden. The torch and voice buttons share one Placeholder slot, so
 * each button's position depends on whether the other is visible. attach must run before any other
 * method, because every view field starts out null.
 */
package detect;

import imageloader.ImageLoader;
import uikit.DrawableFactory;
import ag.TextFormatter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;

import cf.BaseDetectView;
import cf.DetectStepCallback;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;

import util.DisplayUtils;

/**
 * 相机检测视图
 */
public class DetectView extends BaseDetectView implements View.OnClickListener, presenter.CardView {
    public GLSurfaceView detectSurface; // 相机预览界面元素

    public View checkView; // 上传-再拍页面元素
    public TextView certificateTypeCheck;
    public TextView certificateInfo;
    public TextView feedbackText;
    public ImageView exampleImageCheck; // 示例图
    public TextView btnUpload;
    public TextView btnRecapture;
    /**
     * Set only by updateRecaptureLabel; setupConfirmState falls back to the default recapture
     * string while this is null.
     */
    public String recaptureLabel;      // 再拍按钮文案
    public View confirmRecaptureDist; // 上传和重拍间的虚拟隔离
    public View bigImageView;
    public ImageView bigImage; // 大图展示

    public TextView detectTip; // 提示语
    public View overlayView; // 遮罩层元素
    public ImageView focusIcon; // 聚焦图标
    /**
     * Set by applyViewColor. setVoiceState and setTorchState read themeColor from it for their
     * "on" background, so applyViewColor must run before either is switched on.
     */
    public GuideResponseResult.ViewColor viewColor;
    public View reservedView;

    public View requireLayout;          // 拍摄要求页面
    public TextView captureRequireTitle;
    public TextView certificateTypeRequire;
    public TextView captureRequireDetail;
    public View captureRequireClose;
    public ImageView requireExampleImage; // 要求拍摄要求图
    public ImageView detectFrame;   // 识别中图片
    public ImageView detectOutline;   // 识别中轮廓图
    public ImageView requireOutline; // 要求识别中轮廓图
    public TextView detectTitle; // 导航标题
    public View detectRect;     // 相机检测区域
    /**
     * Offsets of focusIcon from its laid-out position, recomputed on every touch-down in
     * detectRect.
     */
    public float translationX;
    public float translationY;
    public FrameLayout rightTopContainer; // 右上角的容器
    public ImageView titleCameraIcon; // 右上角相机抓拍帮助
    public ImageView cameraControl; // 相机启动
    public ImageView voiceControl; // 语音开关
    public Placeholder volumePlaceholder; // 右上角语音Placeholder
    public ImageView torchControl; // 闪光灯开关
    public ImageView animatorView;// 动画view,移动的
    /**
     * Non-null only while a scan animation is running. startScanAnimation uses the null check to
     * avoid starting a second animation on top of the first.
     */
    public AnimatorSet animatorSet;// 动画AnimatorSet

    @Override
    public int getLayout() {
        return R.layout.safety_onesdk_horizontal_detect_layout;
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return detectSurface;
    }

    @Override
    public int getContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public void attach(FragmentActivity fragmentActivity, DetectStepCallback detectCallback) {
        super.attach(fragmentActivity, detectCallback);
        detectSurface = findView(R.id.detect_surface);
        checkView = findView(R.id.detect_check_view);
        // Views of the check panel are looked up through checkView, so the search stays inside
        // that panel.
        certificateTypeCheck = checkView.findViewById(R.id.certificate_type_check);
        certificateInfo = checkView.findViewById(R.id.certificate_info);
        feedbackText = checkView.findViewById(R.id.tv_feedback_to_service_center);
        findView(R.id.rl_image_big).setOnClickListener(this);
        exampleImageCheck = findView(R.id.example_image_check);
        bigImageView = findView(R.id.view_check_big_image);
        bigImageView.findViewById(R.id.img_close_big_image).setOnClickListener(this);
        bigImage = bigImageView.findViewById(R.id.img_big_image);
        cameraControl = findView(R.id.camera_control);
        cameraControl.setOnClickListener(this);

        detectTip = findView(R.id.detect_tip);
        // Seeds tipText from the text in the layout, so the first showTip call compares against
        // what is already on screen.
        tipText = detectTip.getText() != null ? detectTip.getText().toString() : null;
        btnUpload = checkView.findViewById(R.id.btn_upload);
        btnUpload.setOnClickListener(this);
        btnRecapture = checkView.findViewById(R.id.btn_recapture);
        btnRecapture.setOnClickListener(this);
        confirmRecaptureDist = checkView.findViewById(R.id.confirm_recapture_dist);

        focusIcon = findView(R.id.detection_focus_icon);

        requireLayout = findView(R.id.shoot_require_layout);
        detectTitle = findView(R.id.bankcard_detect_title);
        detectTitle.setVisibility(View.VISIBLE);
        rightTopContainer = findView(R.id.right_top_view_container);
        requireExampleImage = findView(R.id.iv_require_example_image);
        detectFrame = findView(R.id.iv_detect_frame);
        requireOutline = findView(R.id.iv_require_outline);
        detectOutline = findView(R.id.iv_detect_outline);
        captureRequireTitle = requireLayout.findViewById(R.id.capture_require_title);
        certificateTypeRequire = requireLayout.findViewById(R.id.certificate_type_require);
        captureRequireDetail = requireLayout.findViewById(R.id.capture_require_detail);
        captureRequireClose = requireLayout.findViewById(R.id.capture_require_close);
        captureRequireClose.setOnClickListener(this);
        detectRect = findView(R.id.hktaxi_detect_rect);
        detectRect.setOnClickListener(this);
        // Moves the focus icon to the touch point. The listener returns false so the touch is not
        // consumed, which lets detectRect's click listener still fire onDetectRectClick.
        detectRect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下时将聚焦图标移到触摸点
                        int left = focusIcon.getLeft();
                        int top = focusIcon.getTop();
                        int width = focusIcon.getWidth();
                        int height = focusIcon.getHeight();

                        // Centres the icon on the touch point. Example: a 40x40 icon laid out at
                        // left 100, top 200, with a touch at (150, 250), gives x=130 and y=230, so
                        // the translation is (30, 30). The icon's centre then sits at 100+30+20 =
                        // 150. Touch coordinates are relative to detectRect while left and top are
                        // relative to the icon's parent, so the icon lands exactly on the finger
                        // only when both share the same origin.
                        float x = motionEvent.getX() - width / 2.0f;
                        float y = motionEvent.getY() - height / 2.0f;
                        translationX = x - left;
                        translationY = y - top;
                        focusIcon.setTranslationX(translationX);
                        focusIcon.setTranslationY(translationY);
                        break;
                }

                return false;
            }
        });
        findView(R.id.rl_close).setOnClickListener(this);

        titleCameraIcon = findView(R.id.img_title_camera);
        titleCameraIcon.setOnClickListener(this);
        titleCameraIcon.setImageResource(R.drawable.safety_onesdk_icon_shoot_require);
        voiceControl = findView(R.id.voice_control_detect);
        voiceControl.setOnClickListener(this);
        volumePlaceholder = findView(R.id.volume_placeholder);
        torchControl = findView(R.id.torch_control_detect);
        torchControl.setOnClickListener(this);

        HollowEffectView hollowEffectView = findView(R.id.detection_hollow_effect_view);
        detectRect = findView(R.id.hktaxi_detect_rect);
        // 扫描线
        animatorView = findView(R.id.detection_animator_view);
        // Binds the hollow effect overlay to the detect area.
        hollowEffectView.bindTargetView(detectRect, true);
    }

    @Override
    public void setSoundEnabled(boolean isOn) {
        if (isOn) {
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
            detectTitle.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
        } else {
            if (overlayView != null) {
                overlayView.setVisibility(View.VISIBLE);
            }
            detectTitle.setVisibility(View.VISIBLE);
            checkView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isDetecting() {
        // Detection is active only when neither the check panel nor the requirement panel is
        // showing.
        return !isCheckViewVisible() && !isRequireLayoutVisible();
    }

    public String tipText;

    @Override
    public void showTip(String message) {
        // True when the new message differs from the stored one, with null and non-null treated as
        // different. Two nulls, or two equal strings, skip the setText call.
        if ((tipText != null && !tipText.equals(message))
                || (message != null && !message.equals(tipText))) {
            final TextView label = detectTip;
            tipText = message;
            // 刷新标签
            label.setText(message);
        }
        // Visibility is recomputed on every call, even when the text did not change. A null or
        // empty message hides the tip.
        if (!TextUtils.isEmpty(message)) {
            detectTip.setVisibility(View.VISIBLE);
        } else {
            detectTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVoiceState(boolean isOn) {
        // Returns early while voiceControl is unset, that is, before attach.
        if (voiceControl == null) {
            return;
        }
        if (isOn) {
            voiceControl.setBackground(DrawableFactory.createActiveBackground(viewColor.themeColor));
            voiceControl.setImageResource(R.drawable.safety_onesdk_btn_volume_on);
        } else {
            voiceControl.setBackground(DrawableFactory.createInactiveBackground(Color.WHITE));
            voiceControl.setImageResource(R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFaceRegion(int[] locationArray) {
        // Writes detectRect's window coordinates into the caller's array. getLocationInWindow
        // needs an array of at least two elements and fills index 0 with x and index 1 with y.
        detectRect.getLocationInWindow(locationArray);
    }

    @Override
    public int getFrameIndex() {
        return detectSurface.getMeasuredWidth();
    }

    @Override
    public int getSurfaceHeight() {
        return detectSurface.getMeasuredHeight();
    }

    @Override
    public int getDetectRectHeight() {
        return detectRect.getMeasuredHeight();
    }

    @Override
    public int getDetectRectWidth() {
        return detectRect.getMeasuredWidth();
    }

    @Override
    public void setRequireLayoutVisible(boolean isShow) {
        // Only VISIBLE counts for isRequireLayoutVisible, so hiding the panel with GONE puts
        // detection back into the active state.
        requireLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetectOutlineVisible(boolean isShow) {
        detectOutline.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBigImageVisible(boolean isShow) {
        bigImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getSurfaceLocation(int[] locationArray) {
        detectSurface.getLocationInWindow(locationArray);
    }

    @Override
    public void stopScanAnimation() {
        // Does nothing when no animation is running. Hiding the scan line and clearing the field
        // lets a later startScanAnimation build a fresh set.
        if (animatorSet != null) {
            animatorView.setVisibility(View.INVISIBLE);
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void startScanAnimation(int height) {
        animatorView.setVisibility(View.VISIBLE);
        // The scan line travels from one detect-rect height above its resting place down to 0, and
        // the parameter is used as the duration in milliseconds. Example: with a 600 px rect and
        // an argument of 1500, the line moves from -600 to 0 in 1.5 s, once, at a linear speed.
        int top = -detectRect.getMeasuredHeight();
        // 设置扫描线动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animatorView, "translationY",
                top, 0f).setDuration(height);
        // When an animation is already running, the new animator is dropped and the call only
        // makes the scan line visible.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(objectAnimator);
            animatorSet.start();
        }

    }

    @Override
    public void setVoiceControlVisible(boolean show) {
        if (show) {
            // 显示语音开关按钮
            // volumePlaceholder需要根据闪光灯的显示情况相应调整
            if (torchControl.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(View.NO_ID);
            } else {
                volumePlaceholder.setContentId(voiceControl.getId());
            }
            voiceControl.setVisibility(View.VISIBLE);
        } else {
            // 取消显示语音开关按钮
            volumePlaceholder.setContentId(View.NO_ID);
            voiceControl.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // Upload gets a gradient background, while recapture gets a theme-coloured border and
        // text. The colours are stored for the voice and torch buttons as well.
        btnUpload.setBackground(DrawableFactory.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
        btnRecapture.setBackground(DrawableFactory.createBorder(viewColor.themeColor));
        btnRecapture.setTextColor(DrawableFactory.createTextColor(viewColor.themeColor));
    }

    @Override
    public void setFocusIconVisible(boolean show) {
        focusIcon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTorchState(boolean on) {
        if (torchControl == null) {
            return;
        }
        if (on) {
            // Same active and inactive styling as the voice button, which also depends on
            // viewColor having been set.
            torchControl.setBackground(DrawableFactory.createActiveBackground(viewColor.themeColor));
            torchControl.setImageResource(R.drawable.safety_onesdk_btn_torch_on);
        } else {
            torchControl.setBackground(DrawableFactory.createInactiveBackground(Color.WHITE));
            torchControl.setImageResource(R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void setCertificateTypeRequire(String type) {
        certificateTypeRequire.setText(type);
    }

    @Override
    public void setCaptureRequireTitle(String tagText) {
        captureRequireTitle.setText(tagText);
    }

    @Override
    public void showDialog(String detailText) {
        // The requirement detail text passes through TextFormatter.format before it is displayed.
        captureRequireDetail.setText(TextFormatter.format(detailText));
    }

    @Override
    public void setBigImage(Bitmap bitmap) {
        bigImage.setImageBitmap(bitmap);
    }

    @Override
    public void setCameraControlVisible(boolean serverHasConfig) {
        cameraControl.setVisibility(serverHasConfig ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getImagePath() {
        return detectTip.getText() != null ? detectTip.getText().toString() : null;
    }

    @Override
    public void updateRecaptureLabel(String text) {
        this.recaptureLabel = text;
        btnRecapture.setText(text);
    }

    /**
     * 返回检测区域视图
     **/
    @Override
    public View getDetectRect() {
        return detectRect;
    }

    @Override
    public void loadDetectFrame(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A null or empty URL skips the load, so detectFrame keeps whatever image it already
            // shows.
            imageloader.ImageLoader.with(activity)
                    .loadUrl(url)
                    .into(detectFrame);
        }
    }

    @Override
    public void loadRequireOutline(String url) {
        if (!TextUtils.isEmpty(url)) {
            imageloader.ImageLoader.with(activity)
                    .loadUrl(url)
                    .into(requireOutline);
        }
    }

    @Override
    public void loadDetectOutline(String url) {
        if (!TextUtils.isEmpty(url)) {
            imageloader.ImageLoader.with(activity)
                    .loadUrl(url)
                    .into(detectOutline);
        }
    }

    @Override
    public void setDetectTitle(String text) {
        detectTitle.setText(text);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Maps each clicked view id to one callback method. Clicks from views with any other id
        // are ignored.
        if (R.id.rl_close == id) {
            callback.onCloseClick();
        } else if (R.id.img_title_camera == id) {
            callback.onShootRequireClick();
        } else if (R.id.voice_control_detect == id) {
            callback.onVoiceClick();
        } else if (R.id.torch_control_detect == id) {
            callback.onTorchClick();
        } else if (R.id.hktaxi_detect_rect == id) {
            callback.onDetectRectClick();
        } else if (R.id.capture_require_close == id) {
            callback.onRequireCloseClick();
        } else if (R.id.rl_image_big == id) {
            callback.onBigImageClick();
        } else if (R.id.img_close_big_image == id) {
            callback.onBigImageCloseClick();
        } else if (R.id.btn_upload == id) {
            callback.onUploadClick();
        } else if (R.id.btn_recapture == id) {
            callback.onRecaptureClick();
        } else if (R.id.camera_control == id) {
            callback.onCameraControlClick();
        }
    }

    @Override
    public boolean isCheckViewVisible() {
        return checkView.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isRequireLayoutVisible() {
        return requireLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void loadAudio(Uri uri) {
        imageloader.ImageLoader.with(activity)
                .loadUri(uri).into(exampleImageCheck);
    }

    @Override
    public void loadExampleImage(Uri uri) {
        imageloader.ImageLoader.with(activity)
                .loadUri(uri).into(exampleImageCheck);
    }

    @Override
    public void setCameraEnabled(boolean isOn) {
        // Turning the camera on empties the placeholder and shows the torch. Turning it off moves
        // voiceControl into the placeholder slot, but only if the voice button is visible, and
        // then hides the torch.
        if (isOn) {
            // 需要将闪光灯显示出来
            volumePlaceholder.setContentId(View.NO_ID);
            torchControl.setVisibility(View.VISIBLE);
        } else {
            if (voiceControl.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(voiceControl.getId());
            }
            torchControl.setVisibility(View.GONE);
        }
    }

    public boolean isTitleDetached() {
        // findViewById searches the container and its descendants. The method returns true when
        // the title camera icon is no longer inside the container, for example after
        // setRightTopView has put a different view there.
        View view = rightTopContainer.findViewById(titleCameraIcon.getId());
        return titleCameraIcon != view;
    }

    @Override
    public void setExampleImage(Bitmap bitmap) {
        exampleImageCheck.setImageBitmap(bitmap);
    }

    @Override
    public void loadRequireExampleImage(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            imageloader.ImageLoader.with(activity)
                    .loadUrl(uri).into(requireExampleImage);
        }
    }

    /**
     * 设置右上角导航栏的view
     */
    public View setRightTopView(View view) {
        // Keeps at most one child. The old first child is returned so the caller can put it back
        // later, and passing null just empties the container.
        View lastView = null;
        if (rightTopContainer.getChildCount() > 0) {
            lastView = rightTopContainer.getChildAt(0);
        }
        rightTopContainer.removeAllViews();
        if (view != null) {
            rightTopContainer.addView(view);
        }
        return lastView;
    }

    /**
     * 设置确认页面按钮样式
     *
     * @param isDefault 是否为双按钮并排样式
     */
    public void setButtonStyle(boolean isDefault) {
        // In the default style the buttons sit side by side at 15 sp, with normal certificate
        // text. Otherwise they are stacked at 18 sp, with bold certificate text.
        float textSize = isDefault ? 15 : 18;
        btnUpload.setTextSize(textSize);
        btnRecapture.setTextSize(textSize);
        certificateInfo.setTypeface(Typeface.defaultFromStyle(isDefault ? Typeface.NORMAL : Typeface.BOLD));
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = findView(R.id.cl_upload_pg_right);
        constraintSet.clone(constraintLayout);
        if (isDefault) {
            // The side-by-side layout links recapture's right edge and upload's left edge to each
            // other with 5 dp margins, forming a horizontal chain. Upload's bottom is aligned to
            // recapture's bottom.
            final int btnPadding = DisplayUtils.dpToPx(5.0f);
            constraintSet.connect(btnRecapture.getId(), ConstraintSet.RIGHT,
                    btnUpload.getId(), ConstraintSet.LEFT, btnPadding);
            constraintSet.connect(btnUpload.getId(), ConstraintSet.LEFT,
                    btnRecapture.getId(), ConstraintSet.RIGHT, btnPadding);
            constraintSet.connect(btnUpload.getId(), ConstraintSet.BOTTOM,
                    btnRecapture.getId(), ConstraintSet.BOTTOM);
        } else {
            // A target id of 0 is ConstraintSet.PARENT_ID, so each button spans to the parent's
            // edge. Upload is placed above the confirm_recapture_dist divider.
            constraintSet.connect(btnRecapture.getId(), ConstraintSet.RIGHT,
                    0, ConstraintSet.RIGHT, 0);
            constraintSet.connect(btnUpload.getId(), ConstraintSet.LEFT,
                    0, ConstraintSet.LEFT, 0);
            constraintSet.connect(btnUpload.getId(), ConstraintSet.BOTTOM,
                    R.id.confirm_recapture_dist, ConstraintSet.TOP);
        }
        // Constraints are cloned from the current layout first, so only the connections changed
        // above differ once the set is applied.
        constraintSet.applyTo(constraintLayout);
    }

    public void setCertificateInfo(CharSequence certificateInfo) {
        this.certificateInfo.setText(certificateInfo);
    }

    public void setCertificateTypeCheck(String certificateTypeCheck) {
        this.certificateTypeCheck.setText(certificateTypeCheck);
    }

    public void setUploadText(String uploadText) {
        btnUpload.setText(uploadText);
    }

    public void setFeedbackVisible(boolean visible) {
        feedbackText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRecaptureLabel(String recaptureLabel) {
        btnRecapture.setText(recaptureLabel);
    }

    public void setRecaptureVisible(boolean recatpureVisible) {
        btnRecapture.setVisibility(recatpureVisible ? View.VISIBLE : View.GONE);
        // The divider is shown and hidden together with the recapture button.
        confirmRecaptureDist.setVisibility(recatpureVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets the check panel to the stacked, bold confirm style, with recapture visible and the
     * title camera icon back in the right-top container. Any other child of that container is
     * discarded. A label given earlier to updateRecaptureLabel wins over the default string, and
     * the default is not written back into recaptureLabel.
     */
    public void setupConfirmState() {
        setButtonStyle(false);
        setFeedbackVisible(false);
        setCertificateInfo(activity.getString(R.string.safety_onesdk_use_current_capture));
        setRecaptureVisible(true);
        setUploadText(activity.getString(R.string.safety_onesdk_confirm_upload));
        setRecaptureLabel(recaptureLabel == null ? activity.getString(R.string.safety_onesdk_recapture) : recaptureLabel);
        setRightTopView(titleCameraIcon);
    }
}
