package com.didi.sdk.foundation.qrscan;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * The QR scan screen: it keeps whether the scan is paused (while the screen is not in front),
 * hosts the camera preview's settings and overlay and switches the torch for the preview.
 */
public class CaptureExtendActivity extends Activity {
    private static final String TAG = "CaptureExtendActivity";

    /** Whether the scan runs. */
    public static class ScanState {
        private volatile boolean paused = true;

        public boolean isPaused() {
            return paused;
        }
    }

    private final ScanState scanState = new ScanState();
    private boolean flashEnabled;
    /** The camera preview's host: camera id, zoom and focus kept across recreation, and the overlay. */
    public gp.CapturePreview preview;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preview = new gp.CapturePreview(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        preview.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        preview.releaseOverlay();
        super.onDestroy();
    }

    public ScanState getScanState() {
        return scanState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanState.paused = false;
    }

    @Override
    protected void onPause() {
        scanState.paused = true;
        if (flashEnabled) {
            setFlashEnabled(false);
        }
        super.onPause();
    }

    /** Turns the back camera's torch on or off; a device without one keeps it off. */
    public void setFlashEnabled(boolean enabled) {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            if (manager != null && manager.getCameraIdList().length > 0) {
                manager.setTorchMode(manager.getCameraIdList()[0], enabled);
                flashEnabled = enabled;
                return;
            }
        } catch (Exception e) {
            Log.w(TAG, "torch " + enabled + " failed: " + e);
        }
        flashEnabled = false;
    }
}
