// Stand-in for the safety OneSDK's page contract: what its flow asks of a page controller (lifecycle, camera, voice, album, result); the guide page implements it.
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

import df.GuideBinder;

public interface PageController extends GuideBinder {
    BuryPoint buryPoint();

    DialogManager createDialog();

    DiSafetyLoading createLoading();

    Bitmap cropImage(byte[] data, int width, int height, int dp);

    void finishPage();

    void finishWithResult(ye.ResultCode state, JSONObject resultResponse);

    float getAnimationProgress(int what, int arg1, float x, float y, float w, float h);

    OneSdkCameraInfo getCameraInfo();

    GuideResponseResult.Card getCard();

    int getCardIndex();

    String getPageId();

    jf.PageState getPageState();

    PageController getViewInterface();

    boolean isAlgoEnabled();

    boolean isVoiceOn();

    void onBackPressed();

    void onCameraReady();

    void onCancel();

    void onCapturePreview();

    void onDestroy();

    void onError(String error);

    void onEvent(bf.PageEvent event);

    void onEventSent(bf.SentEvent event);

    void onFragmentAttached(Fragment fragment);

    void onFrame(bf.CameraFrame frame);

    void onHint(String hint);

    void onImagePicked(Uri imageUri, int resultCode);

    void onImageSelected(Uri uri);

    void onLinkClicked();

    void onPause();

    void onPauseCamera();

    void onPermissionsResult(String[] permissions);

    void onPreviewChanged(boolean value);

    void onPreviewStop();

    void onProgress(boolean show);

    void onProgressUpdate(String type, int lastQuality);

    void onResume();

    void onRetake();

    void onStart();

    void onStartClick();

    void onStopCamera();

    void onSwitchChanged(boolean enable);

    void onSwitchLand(boolean isLand);

    boolean onTouchEvent(int what, int arg1, float x, float y, float w, float h);

    void onVoiceEnd();

    void openGallery(Activity activity);

    void playVoice(String text, MediaPlayer.OnCompletionListener listener);

    Bitmap processBitmap(Bitmap src);

    void setAnimatorListener(Animator.AnimatorListener listener);

    void setBrightness(int brightness);

    void speak(String text);

    void toggleVoice();
}
