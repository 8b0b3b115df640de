// Stand-in for the QR scan camera library's preview host contract: what the camera preview asks of the app (camera id, zoom, focus, settings) and tells it (preview, capture, errors, lifecycle).
package com.didi.sdk.foundation.qrscan.camera3.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.MotionEvent;

public interface ApplicationInterface {
    int getCameraId();
    Context getContext();
    String getDefaultSetting();
    float getFocusDistance();
    String getOptionValue(boolean using_camera2);
    boolean isFeatureSupported();
    boolean isOptionEnabled();
    boolean isSettingEnabled();
    void onCameraOperation(boolean record_audio, boolean capturing_burst);
    void onCameraReleased();
    void onCapture(boolean photo_snapshot);
    void onDrawPreview(Canvas canvas);
    void onError(int error_id);
    void onPaused();
    void onPreviewReady();
    void onPreviewUpdated();
    void onRestart(boolean max_filesize_restart);
    void onStarted();
    void onStopped();
    void onTouch(MotionEvent event);
    void setCameraId(int cameraId);
    void setFocusDistance(float focusDistance);
    void setZoomFactor(int zoomFactor);
    void showMessage(String message, boolean is_alert);
    Pair<Integer, Integer> getPreferredSize();
}
