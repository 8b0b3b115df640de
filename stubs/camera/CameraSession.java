// Stand-in for the OneSDK legacy camera session: opens the camera facing the capture's way, hands each preview frame to the controller, and on the end of a recording writes the frames it got to a file in the capture folder (no encoder).
package camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import detect.Callback;
import detect.ResultInfo;
import detect.StateListener;
import pathutil.PathUtils;
import settings.DetectConfig;
import ui.UiCallback;

public class CameraSession {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREVIEW = 1;
    public static final int STATE_DETECT = 2;
    public static final int STATE_RECORDING = 3;

    private final Context context;
    private final DetectConfig config;
    private final UiCallback uiCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private Callback callback;
    public Camera camera;
    private int cameraId = -1;
    private int state = STATE_IDLE;
    private int videoLength;
    private ByteArrayOutputStream recorded;
    private String[] fingerprint;

    public CameraSession(Context context, GLSurfaceView glView, DetectConfig config, UiCallback uiCallback) {
        this.context = context;
        this.config = config;
        this.uiCallback = uiCallback;
    }

    public void init(Callback callback) {
        this.callback = callback;
    }

    /** Opens the first camera facing the capture's way, with the preview size nearest the given height. */
    public boolean open(int mode, int height) {
        int facing = config.isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < Camera.getNumberOfCameras() && cameraId < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
            }
        }
        if (cameraId < 0) {
            callback.onMessage("no camera facing " + facing);
            return false;
        }
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null && !sizes.isEmpty()) {
            Camera.Size best = sizes.get(0);
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - height) < Math.abs(best.height - height)) {
                    best = size;
                }
            }
            parameters.setPreviewSize(best.width, best.height);
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(getDisplayOrientation());
        camera.setPreviewCallback((data, cam) -> {
            if (state == STATE_RECORDING && recorded != null) {
                recorded.write(data, 0, data.length);
            }
            if (callback != null) {
                callback.onPreviewFrame(data, cam);
            }
        });
        camera.startPreview();
        state = STATE_PREVIEW;
        uiCallback.logEvent("Camera1", "Open", String.valueOf(cameraId));
        callback.onCameraInfo();
        return true;
    }

    public boolean isRunning() {
        return camera != null && state != STATE_IDLE;
    }

    public void pause() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void resumePreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void resumeDetect() {
        resumePreview();
        state = camera != null ? STATE_DETECT : STATE_IDLE;
    }

    public boolean isAlgoReady() {
        return state == STATE_DETECT;
    }

    public boolean isVideoMode() {
        return config.isVideoMode();
    }

    public void startRecording() {
        if (camera == null) {
            return;
        }
        recorded = new ByteArrayOutputStream();
        state = STATE_RECORDING;
        if (videoLength > 0) {
            handler.postDelayed(this::stopRecording, videoLength);
        }
    }

    /** Ends a recording: its frames go to a file, handed to the controller as the capture's result. */
    public void stopRecording() {
        if (state != STATE_RECORDING) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        state = STATE_DETECT;
        File dir = PathUtils.getTempDir(context);
        File file = new File(dir, "capture_" + System.currentTimeMillis() + (config.isVideoMode() ? ".mp4" : ".jpg"));
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                recorded.writeTo(out);
            }
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        if (callback instanceof StateListener) {
            ((StateListener) callback).onResult(new ResultInfo(file, file, fingerprint == null ? null : String.join(",", fingerprint)), config);
        }
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void applyFingerprint(String temperatureStart, String temperatureEnd, int timeStart, int timeEnd) {
        fingerprint = new String[]{temperatureStart, temperatureEnd, String.valueOf(timeStart), String.valueOf(timeEnd)};
    }

    public void autoFocus(Camera.AutoFocusCallback focusCallback) {
        if (camera != null) {
            camera.autoFocus(focusCallback);
        }
    }

    public int getState() {
        return state;
    }

    public int getCameraId() {
        return cameraId;
    }

    public Camera.CameraInfo getLegacyInfo() {
        return camera != null ? info : null;
    }

    /** The screen's rotation in degrees. */
    public int getDeviceDirection() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        return rotation * 90;
    }

    public int getDisplayOrientation() {
        int degrees = getDeviceDirection();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public boolean isScreenPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public void stop() {
        stopRecording();
        pause();
        state = STATE_IDLE;
    }

    public void closeCamera() {
        handler.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        state = STATE_IDLE;
    }

    public void release() {
        closeCamera();
        callback = null;
    }
}
