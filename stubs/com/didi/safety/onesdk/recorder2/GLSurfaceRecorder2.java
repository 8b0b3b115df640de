// Stand-in for the OneSDK Camera2 GL recorder: no renderer or encoder; it checks the camera id, keeps the recorder's state and settings, and delivers no frames.
package com.didi.safety.onesdk.recorder2;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;

import java.util.Arrays;

import detect.Callback;
import settings.DetectConfig;
import ui.UiCallback;

public class GLSurfaceRecorder2 {
    private final UiCallback uiCallback;
    private Callback callback;
    private int state;
    private int videoLength;
    private int[] cameraParams;

    public GLSurfaceRecorder2(Context context, GLSurfaceView glView, DetectConfig config, UiCallback uiCallback) {
        this.uiCallback = uiCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Opens the camera of that id when the manager knows it. */
    public boolean startCamera(String cameraId, CameraManager manager) throws CameraAccessException {
        if (manager == null || !Arrays.asList(manager.getCameraIdList()).contains(cameraId)) {
            uiCallback.logEvent("Camera2", "Error", "no camera " + cameraId);
            return false;
        }
        state = 1;
        callback.onCameraInfo();
        return true;
    }

    public void startDetect() {
        if (state != 0) {
            state = 2;
        }
    }

    public void startRecording() {
        if (state != 0) {
            state = 3;
        }
    }

    public void stopRecording() {
        if (state == 3) {
            state = 2;
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void resumePreview() {
    }

    public void applyCameraParams(int a, int b, boolean lock) {
        cameraParams = new int[]{a, b};
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void autoFocus(Camera.AutoFocusCallback focusCallback) {
    }

    public int getState() {
        return state;
    }

    public void closeCamera() {
        state = 0;
    }

    public void release() {
        closeCamera();
        callback = null;
    }
}
