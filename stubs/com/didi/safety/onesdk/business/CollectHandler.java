// Stand-in for the safety OneSDK's collect-page contract: what its flow asks of a collection page's presenter (lifecycle, fragments, dialogs, camera and face hooks, result); the eID guide presenter implements it.
package com.didi.safety.onesdk.business;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONObject;

import ye.ResultCode;

public interface CollectHandler {
    boolean checkFace(int degree, int facing, float eulerAngleX, float eulerAngleY, float eulerAngleZ, float eyeOpenProbability);

    void closeFragment();

    float computeFaceRatio(int lipSize, int eyeSize, float contourLeftEyeCenterX, float contourLeftEyeCenterY, float contourRightEyeCenterX, float contourRightEyeCenterY);

    Bitmap convertFrame(byte[] nv21, int degree, int width, int height);

    DiSafetyLoading createLoading();

    void finishPage();

    void finishWithResult(ResultCode errorCode, JSONObject result);

    BuryPoint getBuryPoint();

    OneSdkCameraInfo getCameraInfo();

    GuideResponseResult.Card getCard();

    int getCardIndex();

    com.didi.safety.onesdk.business.CollectHandler getCollectHandler();

    detect.FrameProcessor getFrameProcessor();

    String getPageId();

    boolean isAlgoModelEnabled();

    boolean needCamera();

    void onBackPressed();

    void onCameraReady();

    void onCloseClick();

    void onDestroy();

    void onEmptyStateChanged(boolean isEmpty);

    void onFaceDetected(String resultId, int faceCount);

    void onImageSelected(Uri uri);

    void onPause();

    void onPauseChanged(boolean isResumed);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

    void playVoice(String message, MediaPlayer.OnCompletionListener listener);

    Bitmap processBitmap(Bitmap origin);

    void resumeScan();

    void setDeclineText(String[] declineText);

    void setDetectListener(callbacks.DetectListener listener);

    void setResultId(String resultId);

    void setResultListener(callbacks.ResultListener listener);

    void setStatusBarColor(int colorResId);

    void setTitle(String title);

    void setTtsListener(callbacks.TtsListener ttsListener);

    void setUseBigImage(boolean useBigImage);

    DialogManager showDialogManager();

    void showErrorTip(String errorTip);

    void showFragment(Fragment fragment);

    void startAnimation(Animator.AnimatorListener listener);

    void takePicture();
}
