package gp;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Pair;
import android.view.MotionEvent;

import com.didi.sdk.foundation.qrscan.CaptureExtendActivity;
import com.didi.sdk.foundation.qrscan.camera3.preview.ApplicationInterface;

public class CapturePreview implements ApplicationInterface {
    public static final String TAG = "MyApplicationInterface";

    public final CaptureExtendActivity activity;
    public final jp.CaptureOverlay overlay;
    public boolean flashEnabled;

    public int cameraId = 0;
    public int zoomFactor = 0;
    public float focusDistance = 0.0f;

    /**
     * Restores camera id, zoom and focus from the keys written by saveState; a null bundle keeps
     * the zero defaults.
     */
    public CapturePreview(CaptureExtendActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.overlay = new jp.CaptureOverlay(activity);

        if (savedInstanceState != null) {
            this.cameraId = savedInstanceState.getInt("cameraId", 0);
            this.zoomFactor = savedInstanceState.getInt("zoom_factor", 0);
            this.focusDistance = savedInstanceState.getFloat("focus_distance", 0.0f);
        }
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public void setFocusDistance(float focusDistance) {
        this.focusDistance = focusDistance;
    }

    @Override
    public float getFocusDistance() {
        return focusDistance;
    }

    @Override
    public boolean isSettingEnabled() {
        return true;
    }

    @Override
    public String getDefaultSetting() {
        return "0";
    }

    @Override
    public String getOptionValue(boolean using_camera2) {
        return "";
    }

    @Override
    public void onCameraOperation(boolean record_audio, boolean capturing_burst) {
        if (!record_audio && flashEnabled) {
            activity.setFlashEnabled(false);
            flashEnabled = false;
        }
        overlay.onOperationChanged(record_audio);
    }

    @Override
    public boolean isFeatureSupported() {
        return false;
    }

    @Override
    public boolean isOptionEnabled() {
        return false;
    }

    @Override
    public void showMessage(String message, boolean is_alert) {
    }

    @Override
    public void onCapture(boolean photo_snapshot) {
        overlay.onCapture(photo_snapshot);
    }

    @Override
    public void onRestart(boolean max_filesize_restart) {
    }

    /**
     * Both preview updates and readiness just force the overlay to redraw.
     */
    @Override
    public void onPreviewUpdated() {
        overlay.invalidate();
    }

    @Override
    public void onPreviewReady() {
        overlay.invalidate();
    }

    @Override
    public void onCameraReleased() {
    }

    @Override
    public void onError(int error_id) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public Pair<Integer, Integer> getPreferredSize() {
        // Null means no preferred preview size is given.
        return null;
    }

    public jp.CaptureOverlay getOverlay() {
        return overlay;
    }

    /**
     * The overlay is final and set in the constructor, so the null check never triggers here.
     */
    public void releaseOverlay() {
        if (overlay != null) {
            overlay.release();
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
    }

    @Override
    public Context getContext() {
        return activity;
    }

    /**
     * Keys must match the ones read in the constructor, or state is lost across recreation.
     */
    public void saveState(Bundle outState) {
        outState.putInt("cameraId", cameraId);
        outState.putInt("zoom_factor", zoomFactor);
        outState.putFloat("focus_distance", focusDistance);
    }

    @Override
    public void onDrawPreview(Canvas canvas) {
        overlay.draw(canvas);
    }
}
