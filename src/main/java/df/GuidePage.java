package df;

import ag.AlbumImageLoader;
import ag.ColorUtils;
import ag.VoiceResources;
import ag.WindowUtils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.DialogManager;
import com.didi.safety.onesdk.business.PageController;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.omega.sdk.Omega;

import f00.LinkOpener;
import f00.VoicePlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Guide screen shown before capture: it fills the GuideView from the card config, handles the
 * voice switch, permission request, album pick and cancel, and always ends by finishing the host
 * activity.
 */
public class GuidePage extends BasePage implements PageController {
    public FragmentActivity activity;
    public GuideView view;
    public int pickCount = 0;//选择相册的次数
    public af.GuideConfig config;

    public GuidePage(FragmentActivity activity, af.GuideConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public String getPageId() {
        return "guidepg";
    }

    @Override
    public void onEventSent(bf.SentEvent event) {
    }

    @Override
    public void onEvent(bf.PageEvent event) {

    }

    @Override
    public void onPermissionsResult(String[] permissions) {
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onPauseCamera() {
    }

    @Override
    public void onStopCamera() {
    }

    @Override
    public void onBackPressed() {
        buryPoint().trackBackPressed();
        showCancelDialog();
    }

    @Override
    public void onVoiceEnd() {
    }

    public final void startCapture() {
        if (tf.OneSdkManager.getCollectManager() == null) {
            finishWith(ye.ResultCode.STATE_EXCEPTION);
        } else {
            tf.OneSdkManager.getCollectManager().startCollect(config.cardIndex, activity, false);
        }
    }

    @Override
    public void onFrame(bf.CameraFrame frame) {

    }

    @Override
    public OneSdkCameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return config.card;
    }

    @Override
    public boolean onTouchEvent(int what, int arg1, float x, float y, float w, float h) {
        return false;
    }

    @Override
    public float getAnimationProgress(int what, int arg1, float x, float y, float w, float h) {
        return 0;
    }

    @Override
    public jf.PageState getPageState() {
        return null;
    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity).setIcon(R.drawable.safety_onesdk_loading);
    }

    @Override
    public void toggleVoice() {
        // status is the value before the toggle. Playback is stopped only when the voice goes from
        // on to off.
        boolean status = isVoiceOn();
        saveVoiceSwitch(!status);
        view.setVoiceOn(!status);
        if (status) {
            VoicePlayer.getInstance().stop();
        }
        buryPoint().trackVoiceSwitchClick();
    }


    @Override
    public void onLinkClicked() {
        // Voice state code used in tracking: 0 means the switch is hidden, 1 means voice is on, 2
        // means voice is off.
        buryPoint().trackLinkClick(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0);
        if (!TextUtils.isEmpty(config.card.linkAddress)) {
            LinkOpener.open(activity, getCard().linkAddress);
        }
    }

    @Override
    public void onStartClick() {
        reportVoiceState();
        Map<String, Object> map = new HashMap<>();
        if (config.businessType == BIZ_TYPE.TYPE_OCR) {
            map.put("ocr_type", config.card.cardName);
        }
        Omega.trackEvent("pub_sstg_onesdk_guide_ck", tf.OneSdkManager.buildEventParams(map));
        // When the config needs a permission, capture starts only from onSuccess. On a
        // camera-unavailable failure the exit code is tracked but the page stays open; any other
        // failure finishes the page with that state.
        if (config.requestPermission) {
            if (tf.OneSdkManager.getCollectManager() == null) {
                finishWith(ye.ResultCode.STATE_EXCEPTION);
            } else {
                tf.OneSdkManager.getCollectManager().requestPermission(getCardIndex(), new tf.CollectManager.PermissionCallback() {
                    @Override
                    public void onPermissionState(int state, String permission) {
                        // Permission states are mapped to tracked codes: 0 stays 0, 1 becomes
                        // SUCCESS, 2 becomes CAMERA_UNAVAILABLE, and 3 becomes -1 together with
                        // the denied permission name. Any other value is not tracked.
                        if (0 == state) {
                            buryPoint().trackPermissionResult(0, null);
                        } else if (1 == state) {
                            buryPoint().trackPermissionResult(ye.ResultCode.SUCCESS.code, null);
                        } else if (2 == state) {
                            buryPoint().trackPermissionResult(ye.ResultCode.CAMERA_UNAVAILABLE.code, null);
                        } else if (3 == state) {
                            buryPoint().trackPermissionResult(-1, permission);
                        }
                    }

                    @Override
                    public void onFailed(ye.ResultCode state) {
                        if (ye.ResultCode.CAMERA_UNAVAILABLE.code == state.code) {
                            buryPoint().trackExitCode(state.code);
                        } else {
                            finishWith(state);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        startCapture();
                    }
                });
            }
        } else {
            startCapture();
        }
    }

    @Override
    public void onImageSelected(Uri uri) {

    }

    @Override
    public void onProgress(boolean show) {
    }

    @Override
    public void onProgressUpdate(String type, int lastQuality) {
    }

    @Override
    public Bitmap processBitmap(Bitmap src) {
        return null;
    }

    @Override
    public void onSwitchChanged(boolean enable) {

    }

    @Override
    public void onPreviewChanged(boolean value) {

    }

    @Override
    public void onImagePicked(final Uri imageUri, int resultCode) {
        if (tf.OneSdkManager.getCollectManager() == null) {
            finishWith(ye.ResultCode.STATE_EXCEPTION);
        } else {
            // Album success needs both a non-null URI and RESULT_OK. Collection is started in
            // forced mode before the image is decoded on a worker thread, so the next page exists
            // when the bitmap arrives.
            if (null != imageUri && Activity.RESULT_OK == resultCode) {
                buryPoint().trackAlbumResult(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0, 100000);
                // This relies on the null check at the top of this method; startCaptureForced
                // itself does not check for a missing collect manager.
                startCaptureForced();
                processPickedImage(imageUri);
            } else if (Activity.RESULT_CANCELED == resultCode) {
                buryPoint().trackAlbumResult(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0, 100002);
            } else {
                buryPoint().trackAlbumResult(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0, 100001);
            }
        }
    }

    @Override
    public void onCancel() {
        showCancelDialog();
    }

    @Override
    public void onPreviewStop() {
    }

    @Override
    public void onRetake() {

    }

    /**
     * Tracking runs first, then the activity is finished, then the SDK caller is notified of the
     * state. Finishing comes before notifying.
     */
    @Override
    public void finishWithResult(ye.ResultCode state, JSONObject resultResponse) {
        buryPoint().trackExitCode(state.code);
        buryPoint().trackPageExit(state.code);
        finishPage();
        tf.OneSdkManager.notifyResult(state, resultResponse);
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {

    }

    @Override
    public Bitmap cropImage(byte[] data, int width, int height, int dp) {
        return null;
    }

    @Override
    public void playVoice(String text, MediaPlayer.OnCompletionListener listener) {
        // Plays only when the card enables voice broadcast and the user switch is on. A bundled
        // resource id of 0 or more takes priority; otherwise a file path is used, but only if that
        // file exists.
        if (config.card.voicebroadcastSwitch && isVoiceOn()) {
            int textId = VoiceResources.getVoiceResId(config.businessType, text);
            if (textId >= 0) {
                VoicePlayer.getInstance().play(textId);
                if (listener != null) {
                    VoicePlayer.getInstance().setOnCompletionListener(listener);
                }
            } else {
                String textPath = VoiceResources.getVoiceFilePath(config.businessType, text);
                if (!TextUtils.isEmpty(textPath)) {
                    boolean fileExsit = false;
                    try {
                        // Any error while checking the file is treated as the file not existing,
                        // so nothing is played.
                        fileExsit = new File(textPath).exists();
                    } catch (Throwable e) {
                    }
                    if (fileExsit) {
                        VoicePlayer.getInstance().playFile(textPath);
                        if (listener != null) {
                            VoicePlayer.getInstance().setOnCompletionListener(listener);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void speak(String text) {
        playVoice(text, null);
    }

    @Override
    public void setBrightness(int brightness) {
        if (activity != null) {
            WindowUtils.setBrightness(activity.getWindow(), brightness);
        }
    }

    @Override
    public void onResume() {
        // getVoiceText returns null here, so the voice line depends on how VoiceResources handles
        // null; subclasses supply the real text.
        speak(getVoiceText());
    }

    public String getVoiceText() {
        return null;
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {
        VoicePlayer.getInstance().stop();
    }

    @Override
    public int getCardIndex() {
        return config.cardIndex;
    }

    @Override
    public void bindView(final GuideView guideView) {
        this.view = guideView;
        buryPoint().trackPageShow();

        view.setViewColor(config.card.viewColor);
        view.setVoiceOn(isVoiceOn());
        view.setVoiceSwitchVisible(config.card.voicebroadcastSwitch);
        view.setCardTitle(config.card.cardImgDesc);
        view.setHintTitle(config.card.hintWritingTitle);
        view.setHintText(config.card.hintWriting);
        view.setPreviewUrl(config.card.previewUrl);
        view.setFrameUrl(config.card.guidePageFrameUrl);
        view.setCardDesc(config.card.cardImgDesc);
        view.setLinkText(config.card.linkWriting);
        view.setAlbumUploadVisible(config.card.albumUploadSwitch);
        view.setRedirectText(config.card.guideRedirectWriting);
        if (config.card.albumUploadSwitch) {
            buryPoint().trackAlbumShow(config.card.voicebroadcastSwitch ? isVoiceOn() ? 1 : 2 : 0);
        }
    }

    @Override
    public BuryPoint buryPoint() {
        BuryPoint.Params params = new BuryPoint.Params();
        params.oneId = config.oneId;
        params.token = config.token;
        params.bizCode = config.bizCode;
        params.cardArray = config.cardArray;
        params.collectCard = config.card.cardName;
        params.algo = config.card.algoModelSwitch ? 1 : 0;
        params.alivePlan = com.didi.safety.onesdk.business.AlivePlanHelper.convert(config.card.alivePlan);
        params.isRealTimeUpload = config.card.isRealTimeUpload;
        params.pageId = "guidepg";
        return new BuryPoint(params);
    }

    @Override
    public DialogManager createDialog() {
        BuryPoint.Params params = new BuryPoint.Params();
        params.oneId = config.oneId;
        params.token = config.token;
        params.bizCode = config.bizCode;
        params.cardArray = config.cardArray;
        params.collectCard = config.card.cardName;
        params.algo = config.card.algoModelSwitch ? 1 : 0;
        params.alivePlan = com.didi.safety.onesdk.business.AlivePlanHelper.convert(config.card.alivePlan);
        params.pageId = getPageId();
        // The theme colour falls back to df_theme_color when the card's themeColor cannot be
        // parsed.
        return new DialogManager(activity).setBuryParams(params).setThemeColor(ColorUtils.parseColor(config.card.viewColor.themeColor, activity.getResources().getColor(R.color.df_theme_color)));
    }

    public void showDialog(zf.ConfirmDialog.OnClickListener confirm, zf.ConfirmDialog.OnClickListener cancel) {
        createDialog().showBackDialog(confirm, cancel);
    }

    public void showCancelDialog() {
        // The back dialog only acts on cancel, which finishes with USER_CANCEL; confirm is null.
        showDialog(null, new zf.ConfirmDialog.OnClickListener() {
            @Override
            public void onClick() {
                finishWith(ye.ResultCode.USER_CANCEL);
            }
        });
    }

    @Override
    public boolean isVoiceOn() {
        if (config.businessType == BIZ_TYPE.TYPE_CAR_FACE) {
            return (Boolean) tf.OneSdkManager.getPreferences().get(voiceSwitchKey(), true);
        }
        if (config.businessType == BIZ_TYPE.TYPE_OCR) {
            boolean result = (Boolean) tf.OneSdkManager.getPreferences().get(voiceSwitchKey(), true);
            saveVoiceSwitch(result);
            return result;
        }
        if (config.businessType == BIZ_TYPE.TYPE_GLOBAL_OCR) {
            boolean result = (Boolean) tf.OneSdkManager.getPreferences().get(voiceSwitchKey(), true);
            saveVoiceSwitch(result);
            return result;
        }
        return (Boolean) tf.OneSdkManager.getPreferences().get(voiceSwitchKey(), false);
    }

    public void saveVoiceSwitch(boolean isOpen) {
        tf.OneSdkManager.getPreferences().put(voiceSwitchKey(), isOpen).apply();
    }

    private String voiceSwitchKey() {
        // The switch is stored per business type, for example "voiceOn_TYPE_OCR", so pages of the
        // same type share one setting.
        return "voiceOn_" + config.businessType.toString();
    }

    @Override
    public void onCapturePreview() {

    }

    @Override
    public PageController getViewInterface() {
        return this;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onHint(String hint) {

    }

    @Override
    public boolean isAlgoEnabled() {
        return config.card.algoModelSwitch;
    }

    private void finishWith(ye.ResultCode state) {
        finishWithResult(state, null);
    }

    @Override
    public void finishPage() {
        activity.finish();
    }

    @Override
    public void openGallery(Activity activity) {
        pickCount++;
        buryPoint().trackAlbumClick(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0, pickCount);
        try {
            Intent intent;
            // 第一次用 ACTION_PICK，之后改用 GET_CONTENT
            if (pickCount < 2) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }
            // When this flag is true the intent is launched as is; otherwise it is wrapped in a
            // system chooser. Both paths use request code 4, so the album result must be matched
            // on 4.
            boolean error = ApolloHolder.isAlbumDirectPickEnabled() && ag.GalleryUtils.canPickDirectly(activity);
            if (error) {
                activity.startActivityForResult(intent, 4);
            } else {
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 4);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Decodes on the worker handler, limited by the card's albumUploadImgLength and
     * albumUploadImgSize. It always ends in handleImage, even when the bitmap is null, so the main
     * thread always gets a result.
     */
    public final void processPickedImage(final Uri imageUri) {
        d00.ThreadManager.getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String errorMsg;
                int lastQuality = 0;
                AlbumImageLoader loader;
                if (imageUri != null) {
                    loader = new AlbumImageLoader(activity, config.card.albumUploadImgLength, config.card.albumUploadImgSize);
                    try {
                        bitmap = loader.loadBitmap(imageUri);
                        errorMsg = null;
                    } catch (Throwable e) {
                        // errorMsg is only set on the exception path. If loadBitmap returns null
                        // without throwing, the reported text ends in "null".
                        errorMsg = e + "";
                        e.printStackTrace();
                    }
                    if (bitmap == null) {
                        buryPoint().trackAlbumLoadError(loader.getErrorInfo() + "," + errorMsg);
                    }
                    // lastQuality stays 0 when the URI is null, because no loader ran.
                    lastQuality = loader.getLastQuality();
                } else {
                    buryPoint().trackAlbumLoadError("imageUri=null");
                }
                handleImage(imageUri, bitmap, lastQuality);
            }
        });
    }

    /**
     * Posts to the main handler so the result callbacks and finishing the activity run on the UI
     * thread. On success the guide page finishes after the image is handed on; on failure it stays
     * open.
     */
    public final void handleImage(final Uri imageUri, final Bitmap bitmap, final int lastQuality) {
        d00.ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    onAlbumImageFailed();
                    buryPoint().trackAlbumLoadFailed();
                } else {
                    onAlbumImageLoaded(imageUri, bitmap, lastQuality);
                    finishGuide();
                }
            }
        });
    }

    public void finishGuide() {
        finishPage();
    }

    @Override
    public void onSwitchLand(boolean isLand) {

    }

    public void startCaptureForced() {
        tf.OneSdkManager.getCollectManager().startCollect(config.cardIndex, activity, true);
    }

    public void reportVoiceState() {
        buryPoint().trackStartClick(view.isVoiceSwitchVisible() ? isVoiceOn() ? 1 : 2 : 0);
    }
}
