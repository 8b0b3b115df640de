package transport;

import ui.ThemeDrawables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import detect.BaseDetectPage;
import cf.DetectStepCallback;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.carface.R;

import faq.FaqPageLauncher;
import image.ImageLoader;
import layout.DetectLayoutInfo;

/**
 * 检测页面
 */
public class TransportDetectPage extends BaseDetectPage implements View.OnClickListener {

    /**
     * 相机预览界面
     */
    public GLSurfaceView cameraView;

    /**
     * view的一些颜色
     */
    public GuideResponseResult.ViewColor viewColor;

    /**
     * 扫描动画
     */
    public AnimatorSet scanAnimator;

    /**
     * 检测框
     */
    public View detectArea;

    /**
     * 闪光灯
     */
    public ImageView flashlightIcon;

    /**
     * 音量图标
     */
    public ImageView volumeIcon;

    public Placeholder volumePlaceholder;

    /**
     * 拍摄要求按钮
     */
    public ImageView shootButton;

    /**
     * 对焦图标
     */
    public ImageView focusIcon;

    /**
     * 记录touch位置，使focusIcon移动到对应位置
     */
    public float translationX;

    public float translationY;

    public TextView pageTitle;

    public TextView tipView;

    public ImageView outlineImage;

    /**
     * 矩形框图片
     */
    public ImageView detectOutlineRect;

    public TextView guideText;

    public String tipText;

    public TextView recaptureButton;

    public ImageView uploadImage;

    public ImageView bigUploadImage;

    public ImageView recordingScan;

    public HollowEffectView hollowEffectView;

    public boolean volumeOn;

    public View detectFunctionArea;

    public View uploadFunctionArea;

    public View bigUploadContainer;

    public ImageView quitButton;

    public boolean uploadMode;

    public boolean volumeVisible;

    public TextView confirmButton;

    public View fragmentContainer;

    public String sceneId;

    public String sessionId;

    public String hintText;

    public String transportParam;

    public String cameraFacing;

    public String requestId;

    /**
     * 视频引导
     */
    public VideoView videoView;

    public AudioCallback callback;

    /**
     * FAQ地址
     */
    public String faqUrl;

    public TextView faqIcon;

    public DetectLayoutInfo layoutInfo;

    public Bitmap uploadBitmap;

    public View uploadImageContainer;

    //视频是否显示
    public boolean videoShown = false;

    //是否处于Fallback状态
    public boolean fallbackShown = false;

    public String fallbackDetail;

    public View fallbackTextArea;

    public View fallbackDetailArea;

    public View shutterIcon;

    @Override
    public void attach(final FragmentActivity activity, DetectStepCallback stepCallback) {
        super.attach(activity, stepCallback);
        cameraView = (GLSurfaceView) h(R.id.shannon_detection_real_rect);
        flashlightIcon = (ImageView) h(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        volumeIcon = (ImageView) h(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) h(R.id.volume_placeholder);

        shootButton = (ImageView) h(R.id.shannon_detect_shoot_require);
        shootButton.setOnClickListener(this);

        focusIcon = (ImageView) h(R.id.detection_focus_icon);

        pageTitle = (TextView) h(R.id.shannon_detect_page_title);
        outlineImage = (ImageView) h(R.id.shannon_detect_outline);
        detectOutlineRect = (ImageView) h(R.id.carface_detect_outline_rect);
        guideText = (TextView) h(R.id.confirm_guide_text);

        outlineImage.setVisibility(View.VISIBLE);

        tipView = (TextView) h(R.id.shannon_detect_tip);
        // Caches the layout's initial tip, so the first setTipText call compares against what is
        // already shown.
        tipText = tipView.getText() == null ? null : tipView.getText().toString();

        confirmButton = (TextView) h(R.id.shannon_upload_confirm);
        recaptureButton = (TextView) h(R.id.shannon_upload_recapture_btn);
        bigUploadImage = (ImageView) h(R.id.shannon_big_upload_img);

        recordingScan = (ImageView) h(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) h(R.id.vertical_detection_hollow_effect_view);

        detectArea = h(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        detectArea.setEnabled(true);

        uploadImage = (ImageView) h(R.id.shannon_upload_img);
        detectFunctionArea = h(R.id.shannon_detect_function_area);
        uploadFunctionArea = h(R.id.shannon_upload_function_area);
        bigUploadContainer = h(R.id.shannon_big_upload_img_container);
        View closeBigIcon = bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img);
        closeBigIcon.setOnClickListener(this);

        // This looks the same views up again and then sets their click listeners.
        confirmButton = (TextView)h(R.id.shannon_upload_confirm);
        confirmButton.setOnClickListener(this);

        recaptureButton = (TextView)h(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);

        fragmentContainer = h(R.id.shannon_detection_fragment_container);

        quitButton = (ImageView)h(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);

        // The hollow overlay follows the detect area's bounds, leaving that region uncovered over
        // the camera preview.
        hollowEffectView.bindTargetView(detectArea, true);

        faqIcon = (TextView) h(R.id.carface_transport_faq_icon);
        faqIcon.setOnClickListener(this);

        // 设置VideoView控件
        videoView = (VideoView) h(R.id.carface_video_view);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // layoutInfo is only applied here if it was set before attach. setLayoutInfo called later
        // only changes the translation, not this margin.
        if (layoutInfo != null) {
            lp.topMargin = (int) layoutInfo.topMargin;
            videoView.setLayoutParams(lp);
        }

        uploadImageContainer = h(R.id.upload_img_container);

        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // This moves the focus icon so that its center sits on the touch point.
                        // The translation is relative to the icon's laid-out left and top edges,
                        // so touch coordinates in the detect area are assumed to share an origin
                        // with the icon's parent.
                        int focusViewLeft = focusIcon.getLeft();
                        int focusViewTop = focusIcon.getTop();
                        int focusWidth = focusIcon.getWidth();
                        int focusHeight = focusIcon.getHeight();
                        float focusiconX = event.getX() - focusWidth / 2.0f;
                        float focusiconY = event.getY() - focusHeight / 2.0f;
                        translationX = focusiconX - focusViewLeft;
                        translationY = focusiconY - focusViewTop;
                        focusIcon.setTranslationX(translationX);
                        focusIcon.setTranslationY(translationY);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the click listener on detectArea
                // still fires after the icon has moved.
                return false;
            }
        });

        //Fallback提示文案
        fallbackTextArea = h(R.id.carface_fallback_text_area);
        fallbackTextArea.setOnClickListener(this);
        fallbackDetailArea = h(R.id.carface_fallback_detail_area);
        fallbackDetailArea.setVisibility(View.GONE);

        //Fallback状态下的拍摄按钮
        shutterIcon = h(R.id.carface_transport_shutter_icon);
        shutterIcon.setOnClickListener(this);
        shutterIcon.setVisibility(View.GONE);

    }

    @Override
    public int getLayout() {
        return R.layout.carface_transport_detect_layout;
    }

    @Override
    public void setPageTitle(String title) {
        pageTitle.setText(title);
    }

    @Override
    public void setHintText(String text) {
        hintText = text;
    }

    @Override
    public void setTipText(String text) {
        // Null-aware inequality: the view's text is only rewritten when the new text really
        // differs from the cached tipText, including a change between null and non-null.
        // Visibility is still updated on every call, so an empty or null text hides the tip.
        if ((tipText != null && !tipText.equals(text)) || (text != null && !text.equals(tipText))) {
            tipView.setText(tipText = text);
        }
        if (!TextUtils.isEmpty(text)) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void applyTheme(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // 按钮背景色
        confirmButton.setBackground(ThemeDrawables.gradientBackground(
                viewColor.gradientStartColor, viewColor.gradientEndColor));
        recaptureButton.setBackground(ThemeDrawables.strokeBackground(viewColor.themeColor));
        recaptureButton.setTextColor(ThemeDrawables.textColor(viewColor.themeColor));
    }


    @Override
    public int getLayoutContainerId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

    @Override
    public GLSurfaceView getCameraView() {
        return cameraView;
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public int getFrameIndex() {
        // This returns the camera view's measured width, not a frame index. It is 0 before layout.
        return cameraView.getMeasuredWidth();
    }

    @Override
    public int getDetectAreaHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public void setFaceRegion(int[] location) {
        // The detect area's window position is written into the caller's array: index 0 is x and
        // index 1 is y. The array needs at least two slots.
        detectArea.getLocationInWindow(location);
    }

    @Override
    public int getCameraHeight() {
        return cameraView.getMeasuredHeight();
    }

    @Override
    public void loadOutlineImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(outlineImage);
        }
    }


    /**
     * 加载矩形框
     */
    @Override
    public void loadRectImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(activity).load(url).into(detectOutlineRect);
        }
    }

    @Override
    public void setOutlineShown(boolean shown) {
        if (outlineImage != null) {
            outlineImage.setVisibility(shown? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigUploadShown(boolean shown) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(shown? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            uploadImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public boolean isUploadMode() {
        return uploadMode;
    }

    @Override
    public boolean isDetectMode() {
        // Detect mode is simply the opposite of upload mode; there is no third state.
        return !isUploadMode();
    }

    @Override
    public boolean isFragmentShown() {
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setCameraEnabled(boolean on) {
        // The placeholder takes the volume icon's position only when the flashlight is hidden. -1
        // clears it, so the volume icon goes back to its own place next to the visible flashlight.
        if (on) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSoundEnabled(boolean on) {
        // uploadMode is stored before any view changes, so the fallback check at the end of this
        // method reads the new mode. The flag passed in selects upload mode versus detect mode,
        // not sound. A true value picks the video or the picture layout, depending on whether
        // setVideoShown(true) was called first.
        uploadMode = on;
        if (on && videoShown) {
            tipView.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);
            guideText.setText(R.string.dcf_carface_upload_page_info_video);

            // 播放音频
            if (volumeVisible && volumeOn && callback != null) {
                callback.playAudio("carface_verify_video.mp3");
            }

            guideText.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else if (on && !videoShown) {
            tipView.setVisibility(View.INVISIBLE);
            uploadImageContainer.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);
            guideText.setText(R.string.dcf_carface_upload_page_info_pic);

            // 播放音频
            if (volumeOn && volumeVisible) {
                if (callback != null) {
                    callback.playAudio("carface_verify.mp3");
                }
            }

            guideText.setVisibility(View.VISIBLE);

            detectFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText("");
            uploadImageContainer.setVisibility(View.INVISIBLE);
            uploadImage.setVisibility(View.GONE);

            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.VISIBLE);
            outlineImage.setVisibility(View.VISIBLE);
            detectArea.setEnabled(true);
        }

        //如果是上传模式这些按钮需要隐藏
        if (uploadMode) {
            fallbackTextArea.setVisibility(View.GONE);
            fallbackDetailArea.setVisibility(View.GONE);
            shutterIcon.setVisibility(View.GONE);
        } else {
            if (fallbackShown) {
                // In fallback mode the tip text is replaced here, after the detect branch above
                // has cleared it. The tip view is left visible, so this hint shows.
                tipView.setText("请点击屏幕中央对焦");
                showFallbackDetail();
            } else { //非上传且非Fallback状态下隐藏Fallback控件
                fallbackTextArea.setVisibility(View.GONE);
                fallbackDetailArea.setVisibility(View.GONE);
                shutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setVolumeVisible(boolean isVolumeVisible) {
        volumeVisible = isVolumeVisible;
        // This mirrors setCameraEnabled: whichever of the two is called last decides the
        // placeholder from the flashlight's current visibility.
        if (isVolumeVisible) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(-1);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(-1);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVolumeOn(boolean volumeon) {
        if (volumeIcon == null) {
            return;
        }
        volumeOn = volumeon;
        if (volumeon) {
            // viewColor is read here, so applyTheme must have been called before the volume is
            // switched on. Otherwise this throws.
            volumeIcon.setBackground(ThemeDrawables.activeIconBackground(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            volumeIcon.setBackground(ThemeDrawables.iconBackground(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setFocusIconShown(boolean shown) {
        if (focusIcon != null) {
            focusIcon.setVisibility(shown? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTorchOn(boolean torchon) {
        if (flashlightIcon == null) {
            return;
        }
        if (torchon) {
            // Same as above: applyTheme must have been called before the torch state is set.
            flashlightIcon.setBackground(ThemeDrawables.activeIconBackground(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            flashlightIcon.setBackground(ThemeDrawables.iconBackground(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void startScanAnimation(int timeMills) {
        recordingScan.setVisibility(View.VISIBLE);
        // The scan line starts one full detect-area height above its resting place and slides down
        // to 0. The measured height is 0 until layout has run, and then the animation does not
        // move.
        int middle = detectArea.getMeasuredHeight();

        int offsetFrom = -middle;
        // 平移动画效果
        ObjectAnimator move = ObjectAnimator.ofFloat(recordingScan,
                "translationY", offsetFrom, 0.0f).setDuration(timeMills);
        // A new set is only built and started when none is running, so a second call before
        // stopScanAnimation is ignored, including its duration. stopScanAnimation nulls the set so
        // that the next start works again.
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(move);
            scanAnimator.start();
        }
    }

    @Override
    public void stopScanAnimation() {
        if (recordingScan != null)
            recordingScan.setVisibility(View.INVISIBLE);
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.shannon_detect_flashlight_icon) {//切换闪光灯
            stepCallback.onTorchClick();
        } else if(viewId == R.id.shannon_detect_shoot_require) {
            stepCallback.onShootRequireClick();
            // cameraFacing is only assigned by showLabeled. If it was never called, this throws.
            // The value "0" turns the facing switch off in the fragment.
            boolean facingEnabled = !cameraFacing.equals("0");
            ShootRequireFragment fragment = ShootRequireFragment.newInstance(sceneId, transportParam, requestId, 0, sessionId, facingEnabled,
                    stepCallback, viewColor.themeColor);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // The back stack entry lets the back key close the fragment. commitAllowingStateLoss
            // avoids a crash when the click lands after the activity state has been saved.
            transaction.replace(R.id.shannon_detection_fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } else if (viewId == R.id.shannon_upload_confirm) {
            stepCallback.onUploadConfirm();
        } else if(viewId == R.id.shannon_upload_recapture_btn) {
            stepCallback.onRecapture();
        } else if(viewId == R.id.shannon_detection_quit) {
            stepCallback.onQuit();
        } else if(viewId == R.id.shannon_detection_detect_area) {
            stepCallback.onDetectAreaClick();
        } else if (viewId == R.id.shannon_close_big_upload_img) {
            stepCallback.onCloseBigUploadImage();
        } else if (viewId == R.id.carface_transport_faq_icon) {
            FaqPageLauncher.open(activity.getApplicationContext(), faqUrl);
        } else if (viewId == R.id.shannon_detect_volume_icon) {
            stepCallback.onVolumeClick();
        } else if (viewId == R.id.carface_fallback_text_area) {
            // The detail is shown before the callbacks run, so the callbacks already see
            // fallbackShown as true.
            showFallbackDetail();
            stepCallback.onFallbackMode();
            stepCallback.onFallbackTextClick();
        } else if (viewId == R.id.carface_transport_shutter_icon) {
            stepCallback.onShutterClick();
        }

    }

    /**
     * Applies one color span over the first "%1$s" slot of mainText, with partText substituted
     * there. The end index is the slot's position plus partText's length, so with mainText "Tap
     * %1$s now" and partText "here" the span covers index 4 up to 8. If partText is null the span
     * is empty, because start equals end. If mainText has no "%1$s", indexOf returns -1 and
     * setSpan rejects the negative start. The span is measured in the formatted text, so it only
     * lines up when nothing before the slot changes length during formatting. color must be a
     * string that Color.parseColor accepts.
     */
    public final SpannableString buildHighlightedText(String color, String mainText, String partText) {
        String text = String.format(mainText, partText);
        SpannableString spannableString = new SpannableString(text);
        int positionOfPartText = mainText.indexOf("%1$s");
        int lengthOfPartText = positionOfPartText;
        if(partText != null) {
            lengthOfPartText += partText.length();
        }
        ForegroundColorSpan highLightSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(highLightSpan, positionOfPartText, lengthOfPartText,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }



    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    public void setLayoutInfo(DetectLayoutInfo layoutInfo) {
        // Must be called after attach, since videoView is dereferenced. A null layoutInfo throws.
        this.layoutInfo = layoutInfo;
        videoView.setTranslationY(layoutInfo.offsetY);
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }


    public void playVideo(String path) {
        MediaController controller = new MediaController(activity);
        controller.setVisibility(View.INVISIBLE);
        // The controller stays hidden but is kept shown for the longest possible timeout, so it
        // does not auto-hide and re-show.
        controller.show(Integer.MAX_VALUE);
        videoView.setMediaController(controller);
        videoView.setVideoPath(path);
        videoView.requestFocus();
        // VideoView准备好了会回调onPrepared（）方法,把播放的路径写入后，不能立即播放，因为底层真正播放时，需要些准备工作，比如连接、捕获指定的流等。
        //所以调用setOnPreparedListener回调函数，准备完成后，立刻播放，相当于VideoView后台输入流传送信息，但此事用户的界面可以进行其他的操作。
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start(); //开始播放视频
                // Looping is switched on after start, so the guide video repeats until the view is
                // hidden.
                mediaPlayer.setLooping(true);
            }
        });
        // 设置播放异常错误的监听器
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and does not call a completion listener.
                return true;
            }
        });
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void setTransportParam(String transportParam) {
        this.transportParam = transportParam;
    }

    @Override
    public void showLabeled(String sessionId, String cameraFacing) {
        this.sessionId = sessionId;
        this.cameraFacing = cameraFacing;
    }

    public void setVideoShown(boolean videoShown) {
        if (videoView != null) {
            if (videoShown) {
                this.videoShown = true;
                videoView.setVisibility(View.VISIBLE);
            } else {
                this.videoShown = false;
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showFallbackText() {
        // Once fallback is active, later calls only notify the callback and leave the views as
        // they are.
        if (fallbackShown) {
            stepCallback.onFallbackMode();
        } else {
            fallbackTextArea.setEnabled(true);
            fallbackTextArea.setVisibility(View.VISIBLE);
            TextView frontFallbackText = (TextView) h(R.id.fallback_text_front);
            SpannableString fallbackText = buildHighlightedText("#FF7E33", activity.getResources().getString(R.string.dcf_car_fallback_guide_text), "请点击此处");
            frontFallbackText.setText(fallbackText);
        }
    }

    @Override
    public void setFallbackDetail(String detail) {
        fallbackDetail = detail;
    }

    public final void showFallbackDetail() {
        // This sets the fallback flag that setSoundEnabled reads. The detail text takes
        // fallbackDetail as it is now, so setFallbackDetail must come first; a null value gives an
        // empty highlight.
        fallbackShown = true;
        faqIcon.setVisibility(View.GONE);
        shutterIcon.setEnabled(true);
        shutterIcon.setVisibility(View.VISIBLE);
        fallbackTextArea.setVisibility(View.GONE);
        fallbackDetailArea.setVisibility(View.VISIBLE);
        TextView fontFallbackDetailText = (TextView) h(R.id.fallback_detail_text);
        SpannableString fallbackDetailText = buildHighlightedText("#FF7E33", activity.getResources().getString(R.string.dcf_car_fallback_detail), fallbackDetail);
        fontFallbackDetailText.setText(fallbackDetailText);
    }
}
