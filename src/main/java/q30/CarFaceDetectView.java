package q30;

import util.DrawableUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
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
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import ui.BaseDetectView;
import ui.DetectViewPresenter;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.carface.R;

import config.VideoLayoutConfig;
import image.ImageLoader;
import web.WebPageLauncher;

/**
 * 车辆检测页
 */
public class CarFaceDetectView extends BaseDetectView implements View.OnClickListener {

    public TextView pageTitle;

    public ImageView guideImage;

    public TextView confirmGuideText;

    public boolean uploadActive;

    public ImageView volumeIcon;

    public ImageView flashlightIcon;

    public View detectArea;

    public View detectFunctionArea;

    public View uploadFunctionArea;

    public TextView tipView;

    public ImageView focusIcon;

    // 对焦图标相对其原始位置的平移量
    public float touchX;

    public float touchY;

    public View detectFragmentContainer;

    public ImageView quitIcon;

    public String cameraMode;

    public String titleText;
    public String tipText;

    public HollowEffectView hollowView;

    public ImageView scanIcon;

    public View bigUploadContainer;

    public ImageView bigUploadImage;

    public boolean volumeIconVisible;

    public GuideResponseResult.ViewColor viewColor;

    public ImageView shootRequireIcon;

    public String sceneId;
    public String uploadPath;
    public String sessionId;
    public String flagValue;

    public GLSurfaceView detectionSurface;

    public View uploadImgContainer;
    public ImageView uploadImage;
    public TextView uploadConfirm;
    public TextView recaptureButton;

    public VideoView videoView;

    public AnimatorSet scanAnimator;

    public String videoPath;

    public ImageView outlineRect;

    public String focusHint;

    public LinearLayout largeView;

    public boolean scaleFitCenter;

    public int detectCount;

    public TextView faqIcon;

    public boolean videoShown = false;
    public String faqUrl;

    public VoicePlayer audioPlayer;

    public String pendingTip;

    public Placeholder volumePlaceholder;

    public View spareView;

    public View transportLayout;

    public View fallbackTextArea;
    public View fallbackDetailArea;
    public View transportShutterIcon;
    public TextView spareLabel;
    public TextView spareText;
    public TextView spareCaption;
    public String spareString;
    public ImageView spareIcon;
    public Bitmap spareBitmap;

    public boolean fallbackShown = false;

    public VideoLayoutConfig layoutConfig;
    public boolean volumeOn;

    /**
     * Returns the formatted text with the substituted key coloured in the given "#RRGGBB" colour.
     */
    private SpannableString buildHighlightText(String color, String format, String key) {
        String text = String.format(format, key);
        SpannableString ss = new SpannableString(text);
        // The span offsets come from the position of "%1$s" in the format string, not in the
        // formatted text. They only line up when nothing before the placeholder changes length on
        // formatting. The format must contain "%1$s", otherwise start is -1. Example: format
        // "点击%1$s查看" with key "请点击此处" gives start 2 and end 7.
        int start = format.indexOf("%1$s");
        int end = start;
        // A null key gives end == start, which is an empty span, so nothing is coloured.
        if (key != null) {
            end += key.length();
        }
        int highlightColor = Color.parseColor(color);
        ss.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Marks the fallback as opened, so later calls to setSoundEnabled and showFallbackEntry
     * restore this state instead of the entry text. Also swaps the FAQ icon for the shutter.
     * focusHint is highlighted inside the detail text; a null hint leaves the text uncoloured.
     */
    private void showFallbackDetail() {
        this.fallbackShown = true;
        faqIcon.setVisibility(View.GONE);
        transportShutterIcon.setEnabled(true);
        transportShutterIcon.setVisibility(View.VISIBLE);
        fallbackTextArea.setVisibility(View.GONE);
        fallbackDetailArea.setVisibility(View.VISIBLE);
        TextView fallbackDetailText = (TextView) findView(R.id.fallback_detail_text);
        Resources resources = activity.getResources();
        String rawText = resources.getString(R.string.dcf_car_fallback_detail);
        SpannableString spannable = buildHighlightText("#FF7E33", rawText, focusHint);
        fallbackDetailText.setText(spannable);
    }

    /**
     * Switches the page between upload-confirm mode (enabled) and detection mode. When enabled,
     * videoShown picks the video or picture wording and prompt audio. The audio plays only when
     * the volume icon is visible, volume is on and a player has been set.
     */
    @Override
    public void setSoundEnabled(boolean enabled) {
        this.uploadActive = enabled;
        if (enabled && videoShown) {
            tipView.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            guideImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_video);
            if (this.volumeIconVisible && this.volumeOn) {
                if (audioPlayer != null) {
                    audioPlayer.play("carface_verify_video.mp3");
                }
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            // Disables the detect area so taps cannot refocus or re-trigger detection while
            // confirming.
            detectArea.setEnabled(false);
        } else if (enabled && !videoShown) {
            tipView.setVisibility(View.INVISIBLE);
            uploadImgContainer.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);
            confirmGuideText.setText(R.string.dcf_carface_upload_page_info_pic);
            if (this.volumeOn && this.volumeIconVisible) {
                if (audioPlayer != null) {
                    audioPlayer.play("carface_verify.mp3");
                }
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            outlineRect.setVisibility(View.GONE);
            guideImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else {
            tipView.setVisibility(View.VISIBLE);
            // Clears any leftover text when returning to detection.
            tipView.setText("");
            tipText = "";
            uploadImgContainer.setVisibility(View.INVISIBLE);
            uploadImage.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            confirmGuideText.setVisibility(View.GONE);
            guideImage.setVisibility(View.VISIBLE);
            outlineRect.setVisibility(View.VISIBLE);
            detectArea.setEnabled(true);
        }

        // Runs after the mode branches so the fallback views are reconciled with the new mode.
        // Upload mode always hides them. Detection mode restores the detail view only if the
        // fallback was already opened, and otherwise shows the FAQ entry.
        if (this.uploadActive) {
            fallbackDetailArea.setVisibility(View.GONE);
            fallbackTextArea.setVisibility(View.GONE);
            transportShutterIcon.setVisibility(View.GONE);
        } else {
            if (this.fallbackShown) {
                tipView.setText("请点击屏幕中央对焦");
                tipText = "请点击屏幕中央对焦";
                showFallbackDetail();
            } else {
                fallbackDetailArea.setVisibility(View.GONE);
                fallbackTextArea.setVisibility(View.GONE);
                transportShutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @return 画面宽度
     */
    @Override
    public int getFrameIndex() {
        return detectionSurface.getMeasuredWidth();
    }

    /**
     * 获取检测区域在窗口中的位置
     *
     * @param tempReverse 用来接收坐标的数组
     */
    @Override
    public void setFaceRegion(int[] tempReverse) {
        detectArea.getLocationInWindow(tempReverse);
    }

    @Override
    public void showTip(String hintText) {
        // This null-safe inequality only rewrites the text when the hint actually differs from the
        // cached tipText. Visibility below is still updated on every call.
        if ((tipText != null && !tipText.equals(hintText)) || (hintText != null && !hintText.equals(tipText))) {
            tipView.setText(hintText);
            tipText = hintText;
        }
        // An empty or null hint hides the tip view entirely instead of showing a blank line.
        if (!TextUtils.isEmpty(hintText)) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.carface_detect_layout;
    }

    @Override
    public void setFocusHint(String text) {
        focusHint = text;
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void loadGuideImage(String text) {
        if (!TextUtils.isEmpty(text)) {
            ImageLoader.with(activity).load(text).into(guideImage);
        }
    }

    @Override
    public int getSurfaceHeight() {
        return detectionSurface.getMeasuredHeight();
    }

    @Override
    public void showFallbackEntry() {
        // Once the fallback has been opened, a repeated entry request goes straight to the
        // presenter instead of showing the entry text again.
        if (fallbackShown) {
            presenter.startFallback();
        } else {
            fallbackTextArea.setEnabled(true);
            fallbackTextArea.setVisibility(View.VISIBLE);
            TextView fallbackGuideText = (TextView) findView(R.id.fallback_text_front);
            Resources resources = activity.getResources();
            String rawText = resources.getString(R.string.dcf_car_fallback_guide_text);
            SpannableString spannable = buildHighlightText("#FF7E33", rawText, "请点击此处");
            fallbackGuideText.setText(spannable);
        }
    }

    @Override
    public void setFragmentContainerVisible(boolean show) {
        if (detectFragmentContainer != null) {
            detectFragmentContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void stopScanAnimation() {
        if (scanAnimator != null) {
            scanIcon.setVisibility(View.INVISIBLE);
            scanAnimator.cancel();
            // Cleared so the next startScanAnimation builds a fresh set.
            scanAnimator = null;
        }
    }

    @Override
    public void setFocusIconVisible(boolean show) {
        if (focusIcon != null) {
            focusIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Detection and upload confirmation are mutually exclusive, so this is the inverse of
     * isUploadActive.
     */
    @Override
    public boolean isDetecting() {
        return !isUploadActive();
    }

    @Override
    public GLSurfaceView getSurfaceView() {
        return detectionSurface;
    }

    @Override
    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    @Override
    public void setBigUploadVisible(boolean show) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * viewColor must be non-null. It is kept for the torch and volume highlights and for the
     * shoot-require fragment.
     */
    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;

        uploadConfirm.setBackground(DrawableUtils.gradient(
                viewColor.gradientStartColor, viewColor.gradientEndColor));
        recaptureButton.setBackground(DrawableUtils.strokeBackground(viewColor.themeColor));
        recaptureButton.setTextColor(DrawableUtils.textColor(viewColor.themeColor));
    }

    @Override
    public boolean isFragmentContainerVisible() {
        return this.detectFragmentContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Turning the torch on reads viewColor.themeColor, so setViewColor must have been called
     * first. Turning it off does not need it.
     */
    @Override
    public void setTorchOn(boolean show) {
        if (this.flashlightIcon == null) {
            return;
        }
        if (show) {
            this.flashlightIcon.setBackground(DrawableUtils.highlightBackground(this.viewColor.themeColor));
            this.flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_on);
        } else {
            this.flashlightIcon.setBackground(DrawableUtils.plainBackground(Color.WHITE));
            this.flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_torch_off);
        }
    }

    @Override
    public void startScanAnimation(int intervalMs) {
        scanIcon.setVisibility(View.VISIBLE);
        // Measured height is 0 before layout, which makes the sweep motionless.
        int distance = -detectArea.getMeasuredHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(scanIcon, "translationY", distance, 0)
                .setDuration(intervalMs);
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(animator);
            scanAnimator.start();
        }
    }

    /**
     * The placeholder holds the volume icon's slot only while the flashlight is hidden. A content
     * id of -1 empties it so the two icons do not share one position.
     */
    @Override
    public void setVolumeIconVisible(boolean show) {
        volumeIconVisible = show;
        if (show) {
            if (this.flashlightIcon.getVisibility() == View.VISIBLE) {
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
    public void getSurfaceLocation(int[] tempReverse) {
        detectionSurface.getLocationInWindow(tempReverse);
    }

    /**
     * Same rule as setTorchOn: enabling requires viewColor to be set. The stored volumeOn flag
     * also gates the prompt audio in setSoundEnabled.
     */
    @Override
    public void setVolumeOn(boolean enable) {
        if (this.volumeIcon == null) {
            return;
        }
        volumeOn = enable;
        if (enable) {
            this.volumeIcon.setBackground(DrawableUtils.highlightBackground(this.viewColor.themeColor));
            this.volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_on);
        } else {
            this.volumeIcon.setBackground(DrawableUtils.plainBackground(Color.WHITE));
            this.volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_onesdk_btn_volume_off);
        }
    }

    @Override
    public void setCameraMode(String title) {
        cameraMode = title;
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
    public void setPageTitle(String titleText) {
        this.titleText = titleText;
        pageTitle.setText(titleText);
    }

    @Override
    public boolean isUploadActive() {
        return uploadActive;
    }

    @Override
    public void setFeatureEnabled(boolean show) {
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        // scaleFitCenter is set by setLargeViewVisible and decides how the bitmap fits. With
        // FIT_CENTER the aspect ratio is kept; with FIT_XY the image is stretched to the view.
        if (uploadImage != null) {
            if (scaleFitCenter) {
                uploadImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                uploadImage.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public void setFlashlightVisible(boolean enable) {
        if (enable) {
            this.volumePlaceholder.setContentId(-1);
            this.flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (this.volumeIcon.getVisibility() == View.VISIBLE) {
                this.volumePlaceholder.setContentId(this.volumeIcon.getId());
            }
            this.flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadOutlineImage(String text) {
        if (!TextUtils.isEmpty(text)) {
            ImageLoader.with(activity).load(text).into(outlineRect);
        }
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public void setSessionParams(String sessionId, String flagValue) {
        this.sessionId = sessionId;
        this.flagValue = flagValue;
    }

    @Override
    public void attach(final FragmentActivity oneSdkActivity, DetectViewPresenter presenter) {
        super.attach(oneSdkActivity, presenter);
        detectionSurface = (GLSurfaceView) findView(R.id.carface_detection_real_rect);
        this.flashlightIcon = (ImageView) findView(R.id.carface_detect_flashlight_icon);
        this.flashlightIcon.setOnClickListener(this);
        this.volumeIcon = (ImageView) findView(R.id.carface_detect_volume_icon);
        this.volumeIcon.setOnClickListener(this);
        this.volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        this.shootRequireIcon = (ImageView) findView(R.id.carface_detect_shoot_require);
        this.shootRequireIcon.setOnClickListener(this);
        this.focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        this.pageTitle = (TextView) findView(R.id.carface_detect_page_title);
        this.guideImage = (ImageView) findView(R.id.carface_guide_image);
        this.guideImage.setVisibility(View.VISIBLE);
        // Inflated without a parent, so this layout is not attached to the page here.
        this.transportLayout = oneSdkActivity.getLayoutInflater().inflate(R.layout.carface_transport_detect_layout, null);
        this.tipView = (TextView) findView(R.id.carface_detect_tip);
        this.tipView.setVisibility(View.VISIBLE);
        // Seeds the cache that showTip compares against, so the first call with the current text
        // does not rewrite it.
        this.tipText = tipView.getText() != null ? tipView.getText().toString() : null;
        this.bigUploadImage = (ImageView) findView(R.id.carface_big_upload_img);
        this.scanIcon = (ImageView) findView(R.id.carface_detection_recording_scan);
        this.hollowView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        this.detectArea = findView(R.id.carface_detection_detect_area);
        this.detectArea.setOnClickListener(this);
        this.detectArea.setEnabled(true);
        this.uploadImage = (ImageView) findView(R.id.carface_upload_img);
        this.outlineRect = (ImageView) findView(R.id.carface_detect_outline_rect);
        largeView = (LinearLayout) findView(R.id.ll_view_large);
        largeView.setOnClickListener(this);
        this.confirmGuideText = (TextView) findView(R.id.confirm_guide_text);
        this.detectFunctionArea = findView(R.id.carface_detect_function_area);
        this.uploadFunctionArea = findView(R.id.carface_upload_function_area);
        this.bigUploadContainer = findView(R.id.carface_big_upload_img_container);
        this.bigUploadContainer.findViewById(R.id.carface_close_big_upload_img).setOnClickListener(this);
        this.uploadConfirm = (TextView) findView(R.id.carface_upload_confirm);
        this.uploadConfirm.setOnClickListener(this);
        this.recaptureButton = (TextView) findView(R.id.carface_upload_recapture_btn);
        this.recaptureButton.setOnClickListener(this);
        this.detectFragmentContainer = findView(R.id.carface_detection_fragment_container);
        this.quitIcon = (ImageView) findView(R.id.carface_detection_quit);
        this.quitIcon.setOnClickListener(this);
        this.hollowView.bindTarget(detectArea, false);
        this.uploadImgContainer = findView(R.id.upload_img_container);
        this.faqIcon = (TextView) findView(R.id.carface_faq_icon);
        this.faqIcon.setOnClickListener(this);
        this.videoView = (VideoView) findView(R.id.carface_video_view);
        ViewGroup.LayoutParams lp = this.videoView.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        // The top margin is applied only if setLayoutConfig ran before attach. A later call
        // changes only the translation.
        if (this.layoutConfig != null) {
            layoutParams.topMargin = (int)this.layoutConfig.topMargin;
        }
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int lastWidth = focusIcon.getLeft();
                    int lastHeight = focusIcon.getTop();
                    int focusIconWidth = focusIcon.getWidth();
                    int focusIconHeight = focusIcon.getHeight();
                    // Centres the focus icon on the touch point. Translation is measured from the
                    // icon's layout position, so subtract getLeft/getTop: a touch at (300, 400)
                    // with a 60x60 icon laid out at (100, 200) gives x = 270, y = 370 and a
                    // translation of (170, 170).
                    float x = e.getX() - focusIconWidth / 2.0f;
                    float y = e.getY() - focusIconHeight / 2.0f;
                    touchX = x - lastWidth;
                    touchY = y - lastHeight;
                    focusIcon.setTranslationX(touchX);
                    focusIcon.setTranslationY(touchY);
                }
                // Returning false leaves the event unconsumed, so the detect area's click listener
                // still receives the tap after the icon moves.
                return false;
            }
        });

        fallbackTextArea = findView(R.id.carface_fallback_text_area);
        fallbackTextArea.setOnClickListener(this);
        fallbackDetailArea = findView(R.id.carface_fallback_detail_area);
        fallbackDetailArea.setVisibility(View.GONE);

        transportShutterIcon = findView(R.id.carface_transport_shutter_icon);
        transportShutterIcon.setOnClickListener(this);
        transportShutterIcon.setVisibility(View.GONE);
    }

    /**
     * The controller is kept invisible but shown with Integer.MAX_VALUE, so it never times out
     * while attached. Playback starts on prepare and loops.
     */
    public final void playVideo() {
        MediaController mediaController = new MediaController(activity);
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.show(Integer.MAX_VALUE);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled. This suppresses the platform error
                // dialog and the completion callback.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.carface_detect_flashlight_icon) {
            presenter.getImagePath();
        } else if (id == R.id.carface_detect_shoot_require) {
            presenter.onShootRequireClick();
            // The title change applies only when flagValue is non-empty and not "0". Here
            // viewColor must already be set.
            boolean titleChange = !TextUtils.isEmpty(flagValue) && !flagValue.equals("0");
            ShootRequireFragment failFragment = ShootRequireFragment.newInstance(sceneId, uploadPath, cameraMode, 0, sessionId,
                    titleChange, presenter, viewColor.themeColor);
            FragmentTransaction beginTransaction = this.activity.getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.carface_detection_fragment_container, failFragment);
            beginTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets the transaction run after state is saved; if the
            // activity is later restored, this fragment change may be lost. addToBackStack lets
            // Back close the fragment.
            beginTransaction.commitAllowingStateLoss();
        } else if (id == R.id.carface_detect_volume_icon) {
            presenter.toggleVolume();
        } else if (id == R.id.carface_upload_confirm) {
            presenter.confirmUpload();
        } else if (id == R.id.carface_upload_recapture_btn) {
            presenter.recapture();
        } else if (id == R.id.carface_detection_quit) {
            presenter.quit();
        } else if (id == R.id.carface_detection_detect_area) {
            presenter.onDetectAreaClick();
        } else if (id == R.id.carface_faq_icon) {
            WebPageLauncher.open(activity.getApplicationContext(), faqUrl);
        } else if (id == R.id.carface_close_big_upload_img) {
            presenter.closeBigUploadImage();
        } else if (id == R.id.carface_fallback_text_area) {
            // The detail view is shown before the presenter is told, so the fallback state is
            // already set when the presenter calls back into this view.
            showFallbackDetail();
            presenter.startFallback();
            presenter.onFallbackTextClick();
        } else if (id == R.id.carface_transport_shutter_icon) {
            presenter.onShutterClick();
        } else if (id == R.id.ll_view_large) {
            presenter.onLargeViewClick();
        }
    }

    public void setAudioPlayer(VoicePlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    /**
     * Uses videoView, so attach must have run first. layoutConfig must be non-null.
     */
    public void setLayoutConfig(VideoLayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
        this.videoView.setTranslationY(layoutConfig.offsetY);
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public void setLargeViewVisible(boolean show) {
        // Also chooses the scale type used by the next setUploadImage call.
        this.scaleFitCenter = show;
        largeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Does nothing until attach has set videoView. The flag also selects the video wording in
     * setSoundEnabled.
     */
    public void setVideoShown(boolean show) {
        if (videoView != null) {
            if (show) {
                this.videoShown = true;
                this.playVideo();
                videoView.setVisibility(View.VISIBLE);
            } else {
                this.videoShown = false;
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
