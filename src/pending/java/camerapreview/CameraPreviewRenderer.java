package camerapreview;

import common.DeviceUtils;
import common.FrameUtils;
import common.LayoutUtils;
import common.TextureRenderer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.mediacodec.VideoRecorder;

import support.GlUtils;
import support.ErrorLogger;

import storage.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import setting.CameraConfig;

public class CameraPreviewRenderer implements Camera.PreviewCallback, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
        VideoRecorder.RecordListener, cameracontrol.CameraController.Listener {

    public GLSurfaceView surfaceView;
    public cameracontrol.CameraController cameraController;
    public CameraConfig config;
    public int textureId = 0;
    public SurfaceTexture surfaceTexture;
    public volatile boolean isRecording;
    public int frameCount;
    public int maxDuration;
    public long startTime;

    public VideoRecorder recorder;
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public TextureRenderer textureRenderer;
    public File outputFile;
    public Context context;

    public File createOutputFile(Context content) {
        File dir = FileUtils.getDir(content, "AccessSecurityTempDir/" + config.getTempDirName());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name is the millisecond time plus a random 0 to 99 suffix, so two files created in
        // the same millisecond can still collide. The recorder appends the extension.
        return new File(dir, System.currentTimeMillis() + "" + new Random().nextInt(100));
    }

    public listener.CaptureCallback callback;

    public volatile boolean awaitingFrame;

    public CameraPreviewRenderer(final Context context, GLSurfaceView glView, CameraConfig config
            , report.CameraReporter reporter) {
        // With a null view the renderer stays unconfigured, so every field is null and later calls
        // fail.
        if (glView == null) {
            return;
        }
        this.surfaceView = glView;
        this.context = context;
        this.config = config;
        this.reporter = reporter;
        cameraController = new cameracontrol.CameraController(config.getPreviewParam(), config.getCameraParam());
        cameraController.setCameraParam(config.getCameraParam());
        cameraController.setPreviewParam(config.getPreviewParam());
        this.cameraController.setListener(this);
        surfaceView.setVisibility(View.VISIBLE);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        // Render on demand: each camera frame triggers requestRender through onFrameAvailable.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

    }

    public int previewWidth;
    public int previewHeight;
    public byte[] frameBuffer = null;
    public int orientation = -1;
    public OrientationEventListener orientationListener = null;

    public void start(int duration) {
        this.maxDuration = duration;
        this.frameCount = 0;
        startCapture();
    }

    public void onStopRecord() {
        stopRecord();
    }

    public void onCameraClose() {
        closeCamera();
    }


    /**
     * Any failure in rotation or conversion is reported through onCaptureError instead of
     * propagating into the camera preview callback thread.
     */
    public final void encodeFrame(final byte[] data, final int orientation) {
        try {
            byte[] finalData;
            // Orientation 0 frames are rotated (and mirrored if configured) before conversion,
            // which swaps width and height, so convert takes previewHeight, previewWidth. Example:
            // a 1280x720 preview is converted as 720x1280.
            if (orientation == 0) {
                finalData = data;
                finalData = config.isMirror() ? FrameUtils.rotateMirror(finalData, previewWidth, previewHeight) :
                        FrameUtils.rotate(finalData, previewWidth, previewHeight);
                finalData = FrameUtils.convert(finalData, previewHeight, previewWidth);
            } else {
                finalData = data;
                finalData = FrameUtils.convert(finalData, previewWidth, previewHeight);
            }
            callback.onFrameCaptured(finalData);
        } catch (Throwable e) {
            callback.onCaptureError(e);
        }
    }

    public final void resetState() {
        isRecording = false;
        frameCount = 0;
        previewWidth = 0;
        previewHeight = 0;
        outputFile= null;
    }

    /**
     * resetState comes first so the preview size is re-resolved and no recording flag survives a
     * reopen.
     */
    public void closeCamera() {
        resetState();
        surfaceView.onPause();
        if (cameraController != null) {
            if (sdk.SdkManager.isDebugEnabled()) {
                sdk.SdkManager.getLogBuilder().append("->closeCamera");
            }
            cameraController.release();
        }
    }

    /**
     * With the legacy flag on, the orientation argument is passed straight to the controller as
     * the camera id. Otherwise the id is resolved by scanning the cameras first, and the camera
     * info is reported whether opening succeeds or throws.
     */
    public final Camera openCamera(int orientation, boolean isGlobal) throws Throwable {
        if (ApolloHolder.isLegacyCameraOpen()) {
            return openCameraWithCost(orientation, isGlobal);
        } else {
            CameraResolution resolution = buildCameraInfo(orientation);
            Camera camera = null;
            try {
                camera = openCameraWithCost(resolution.resolvedId, false);
                buildEventParams(resolution, camera);
            } catch (Throwable e) {
                buildEventParams(resolution, camera);
                throw e;
            }
            return camera;
        }
    }

    public final boolean openCameraAndPreview(int orientation, int cameraId) throws Throwable {
        // When swap is enabled the back and front facing constants are exchanged before opening;
        // any other id passes through unchanged.
        if (ApolloHolder.isCameraSwapEnabled()) {
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraId) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        }

        if (openCamera(cameraId, false) != null) {
            // 重新设置SurfaceView大小
            if (!config.isFixedLayout()) {
                ViewGroup.LayoutParams params = getLayoutParams(orientation);
                // Orientation 1 with OCR on a listed device forces a 1920x1080 layout; the car
                // face business type forces 1080x1440 for any orientation. The car face rule is
                // applied second and wins if both apply.
                if (orientation == 1) {
                    if (ApolloHolder.isFixedPreviewSizeEnabled() && BIZ_TYPE.TYPE_OCR
                            == sdk.SdkManager.getParam().bizType) {
                        if (DeviceUtils.needsFixedPreviewSize(context)) {
                            params.height = 1080;
                            params.width = 1920;
                        }
                    }
                }
                if (BIZ_TYPE.TYPE_CAR_FACE == sdk.SdkManager.getParam().bizType) {
                    if (ApolloHolder.isFixedPreviewSizeEnabled() && DeviceUtils.needsFixedPreviewSize(context)) {
                        params.width = 1080;
                        params.height = 1440;
                    }
                }
                surfaceView.setLayoutParams(params);
            }
            // The preview size is copied into the config before the recorder is built.
            config.setPreviewWidth(cameraController.getPreviewWidth());
            config.setPreviewHeight(cameraController.getPreviewHeight());

            if (orientation == 1) {
                recorder = new VideoRecorder(config, surfaceView, true);
            } else {
                recorder = new VideoRecorder(config, surfaceView, false);
            }
            recorder.setListener(this);
            surfaceView.onResume();
            reporter.onUpload(TAG, "success");
            return true;
        } else {
            reporter.onUpload(TAG, "fail");
            return false;
        }
    }

    /**
     * 获取相机openCamera前的相关信息
     */
    public final CameraResolution buildCameraInfo(int requestedFacing) {
        CameraResolution resolution = new CameraResolution();
        resolution.requestedFacing = requestedFacing;
        resolution.resolvedId = requestedFacing;
        StringBuilder cameraList = new StringBuilder();
        try {
            resolution.cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int resolvedId = -1;
            for (int i = 0; i < resolution.cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (cameraList.length() > 0) {
                    cameraList.append(',');
                }
                cameraList.append(i).append(':').append(info.facing).append(':').append(info.orientation);
                if (i == requestedFacing) {
                    resolution.facing = info.facing;
                }
                if (resolvedId < 0 && info.facing == requestedFacing) {
                    resolvedId = i;
                }
            }
            if (resolvedId >= 0) {
                resolution.resolvedId = resolvedId;
            }
        } catch (Throwable e) {
            resolution.enumerationError = e.getClass().getSimpleName() + ":" + e.getMessage();
        }
        resolution.cameraList = cameraList.toString();
        return resolution;
    }

    /**
     * Open time is always reported with route success, fail or exception; a reporting failure is
     * swallowed so it cannot hide the open result or the original exception.
     */
    public final Camera openCameraWithCost(int orientation, boolean isGlobal) throws Throwable {
        Camera camera = null;
        String route = "fail";
        long start = SystemClock.elapsedRealtime();
        try {
            camera = cameraController.openCamera(context, orientation, isGlobal);
            route = camera == null ? "fail" : "success";
        } catch (Throwable e) {
            route = "exception";
            throw e;
        } finally {
            long end = SystemClock.elapsedRealtime() - start;
            try {
                if (reporter != null) {
                    reporter.onOpenCost(TAG, route, end);
                }
            } catch (Throwable e) {
            }
        }
        return camera;
    }

    /**
     * 上报openCamera后的相机信息，包括实际打开的摄像头和设备型号
     */
    public final void buildEventParams(CameraResolution resolution, Camera camera) {
        try {
            BIZ_TYPE currentBizType = sdk.SdkManager.getParam().bizType;
            if (currentBizType != BIZ_TYPE.TYPE_FACE && currentBizType != BIZ_TYPE.TYPE_GLOBAL_FACE) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("requestedFacing", resolution.requestedFacing);
            params.put("resolvedCameraId", resolution.resolvedId);
            params.put("actualCameraId", cameraController == null ? -1 : cameraController.getActualCameraId());
            Camera.CameraInfo actualInfo = cameraController == null ? null : cameraController.getCameraInfo();
            params.put("actualFacing", actualInfo == null ? -1 : actualInfo.facing);
            params.put("openSuccess", camera != null);
            params.put("cameraCount", resolution.cameraCount);
            params.put("cameraList", resolution.cameraList);
            params.put("cameraFixHit", resolution.requestedFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    && resolution.facing == Camera.CameraInfo.CAMERA_FACING_BACK && camera != null
                    && actualInfo != null && actualInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            params.put("enumerationError", resolution.enumerationError);
            params.put("deviceBrand", Build.MANUFACTURER);
            params.put("deviceModel", Build.MODEL);
            if (reporter != null) {
                reporter.onCameraInfo(params);
            }
        } catch (Throwable e) {
        }
    }

    public static class CameraResolution {
        public int requestedFacing;
        public int resolvedId;
        public int facing = -1;
        public int cameraCount;
        public String cameraList = "";
        public String enumerationError = "";
    }

    public final boolean openCameraGlobal(int orientation, int cameraId) throws Throwable {
        if (sdk.SdkManager.isDebugEnabled()) {
            sdk.SdkManager.getLogBuilder().append("->openCamera:")
                    .append("orientation=").append(orientation)
                    .append(",cameraID=").append(cameraId);
        }
        if (openCamera(cameraId, true) != null) {
            // 重新设置SurfaceView大小
            if (!config.isFixedLayout()) {
                ViewGroup.LayoutParams params = getLayoutParams(orientation);
                surfaceView.setLayoutParams(params);
            }
            config.setPreviewWidth(cameraController.getPreviewWidth());
            config.setPreviewHeight(cameraController.getPreviewHeight());

            if (orientation == 1) {
                recorder = new VideoRecorder(config, surfaceView, true);
            } else {
                recorder = new VideoRecorder(config, surfaceView, false);
            }
            recorder.setListener(this);
            surfaceView.onResume();
            reporter.onUpload(TAG, "success");
            return true;
        } else {
            reporter.onUpload(TAG, "fail");
            return false;
        }
    }

    public int getCameraOrientation() {
        return cameraController != null ? cameraController.getDisplayOrientation() : 0;
    }

    /**
     * Note that this returns true when the camera faces back; callers rely on this value as it is.
     * Without camera info it falls back to comparing the actual camera id with the back facing
     * constant.
     */
    public boolean isFrontFacing() {
        if (ApolloHolder.isLegacyCameraOpen()) {
            return getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        Camera.CameraInfo info = getCameraInfo();
        return info != null ? info.facing == Camera.CameraInfo.CAMERA_FACING_BACK :
                getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public int getCameraId() {
        return cameraController != null ? cameraController.getCameraId() : 0;
    }

    public int getCameraFacing() {
        return cameraController != null ? cameraController.getActualCameraId() : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraController != null ? cameraController.getCameraInfo() : null;
    }

    /**
     * True for sensor angles strictly between 135 and 225 degrees; the initial value -1 (unknown)
     * yields false.
     */
    public boolean isUpsideDown() {
        return (135 < orientation && orientation < 225);
    }

    public void releaseAll() {
        if (surfaceView != null) {
            surfaceView.onPause();
        }
        if (cameraController != null) {
            if (sdk.SdkManager.isDebugEnabled()) {
                sdk.SdkManager.getLogBuilder().append("->closeCamera");
            }
            cameraController.release();
        }
        // Recording cut short by release is reported as an error to the callback, and the recorder
        // is stopped after the camera is released.
        if (isRecording) {
            isRecording = false;
            recorder.stop();
            callback.onRecordError(new Exception("record pause"));
        }
        if (ApolloHolder.isOrientationListenerEnabled()) {
            stopOrientationListener();
        }
    }

    public boolean isPreviewStarted() {
        return cameraController.isPreviewStarted();
    }

    public void startPreview() throws Throwable {
        this.openCameraFor(config.getOrientation(), config.getCameraFace());
        if (ApolloHolder.isOrientationListenerEnabled()) {
            startOrientationListener();
        }
    }

    private static final String TAG = "Camera1";

    public report.CameraReporter reporter;

    public sdk.LogSession logSession;

    public final void updatePreviewSize(int orientation) {
        if (!cameraController.isOpened()) {
            return;
        }
        Camera.Size size = cameraController.getPreviewSize();
        if (size == null) {
            // 没有Size时通过SurfaceView的LayoutParams来赋值
            ViewGroup.LayoutParams params = getLayoutParams(orientation);
            previewWidth = params.width;
            previewHeight = params.height;
        } else {
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    public void requestCapture() {
        awaitingFrame = true;
    }

    public void setAutoFocus(Camera.AutoFocusCallback callback) {
        cameraController.autoFocus(callback);
    }

    public void applyWhiteBalance(String whiteBalance, String whiteBalance1,
                                  int index, final int delayMs) {
        // Returns early if preview is already started, so this only acts before preview. It also
        // acts only when the device supports the auto white balance lock.
        if (cameraController == null || cameraController.isPreviewStarted()) {
            return;
        }
        if (cameraController.getCamera() == null) {
            return;
        }
        final Camera.Parameters parameters = cameraController.getCamera().getParameters();
        if (parameters.isAutoWhiteBalanceLockSupported()) {
            parameters.setAutoWhiteBalanceLock(true);
            List<String> supportedList = parameters.getSupportedWhiteBalance();
            if (supportedList != null && supportedList.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                if (!supportedList.contains(whiteBalance)) {
                    whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO;
                }
                if (!supportedList.contains(whiteBalance1)) {
                    whiteBalance1 = Camera.Parameters.WHITE_BALANCE_AUTO;
                }
                final String finalWhiteBalance = whiteBalance;
                // new Handler() binds to the calling thread's looper, so this must be called from
                // a thread that has one.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parameters.setWhiteBalance(finalWhiteBalance);
                        if (cameraController != null && cameraController.getCamera() != null) {
                            cameraController.getCamera().setParameters(parameters);
                        }
                    }
                }, index < 0 ? 0 : delayMs);

                final String finalWhiteBalance1 = whiteBalance1;
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parameters.setWhiteBalance(finalWhiteBalance1);
                        if (cameraController != null && cameraController.getCamera() != null) {
                            cameraController.getCamera().setParameters(parameters);
                        }
                    }
                }, index > 1000 ? 500 : delayMs);

            }

        }
    }

    @Override
    public void onInfo(String record) {
        if (callback != null) {
            callback.onInfo(record);
        }
    }

    @Override
    public void onPrepare() {
        // Face business waits 300 ms before delivering the result, all others 1000 ms. The session
        // captures outputFile and frameBuffer as they are at this moment.
        long timeout;
        OneSdkParam oneSdkParam = sdk.SdkManager.getParam();
        if (oneSdkParam != null && BIZ_TYPE.TYPE_FACE == oneSdkParam.bizType) {
            timeout = 300;
        } else {
            timeout = 1000;
        }
        logSession = new sdk.LogSession(outputFile, frameBuffer);
        thread.MainThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (config != null) {
                    callback.onResult(logSession, config);
                }
            }
        }, timeout);
    }

    /**
     * 监听设备方向变化
     */
    public final void startOrientationListener() {
        // The listener is created once and reused; enabling is skipped on devices that cannot
        // detect orientation, and sensor errors are ignored.
        if (orientationListener == null) {
            orientationListener =
                    new OrientationEventListener(sdk.SdkManager.getContext(), SensorManager.SENSOR_DELAY_NORMAL) {

                        @Override
                        public void onOrientationChanged(int orient) {
                            orientation = orient;
                        }
                    };
        }
        try {
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Throwable tr) {
            // ignore
        }
    }

    /**
     * Returns null until a sensor reading exists. Buckets: 0 to 45 and above 315 give "1", 46 to
     * 135 give "2", 136 to 225 give "-1", 226 to 315 give "-2". Example: 200 gives "-1_200".
     */
    public String getOrientationTag() {
        if (orientation < 0) {
            return null;
        }
        String tag = null;
        if (orientation > 45 && orientation <= 315) {
            if (orientation <= 135) {
                tag = "2";
            } else {
                if (orientation <= 225) {
                    tag = "-1";
                } else {
                    tag = "-2";
                }
            }
        } else {
            tag = "1";
        }
        return tag + "_" + orientation;
    }

    public final void stopOrientationListener() {
        if (orientationListener != null) {
            try {
                orientationListener.disable();
            } catch (Throwable tr) {
                // ignore
            }
        }
    }


    /**
     * Runs on the GL thread when the surface is created, because the OES texture needs a current
     * EGL context. The frame listener must be set before the texture is bound as the preview
     * target.
     */
    public final void initTexture() {
        textureId = GlUtils.createOesTexture();
        surfaceTexture = new SurfaceTexture(textureId);

        surfaceTexture.setOnFrameAvailableListener(this);

        // 创建OpenGL渲染器
        textureRenderer = new TextureRenderer(textureId);
        bindSurfaceTexture();
    }

    public void startCameraPreview() {
        cameraController.startPreview();
    }

    /**
     * Failure to attach the preview is downgraded to a warning; onPreviewReady is only sent after
     * both the texture and the frame callback are set.
     */
    public void bindSurfaceTexture() {
        if (cameraController != null) {
            try {
                cameraController.setPreviewTexture(surfaceTexture);
                cameraController.setPreviewCallback(CameraPreviewRenderer.this);
                callback.onPreviewReady();
            } catch (Exception e) {
                callback.onWarning(e);
            }
        }
    }

    public int getBufferCount() {
        return cameraController.getBufferCount();
    }

    public void startPreviewCallback() {
        cameraController.startPreviewCallback();
    }

    public boolean openCameraFor(int orientation, int face) throws Throwable {
        if (BIZ_TYPE.TYPE_GLOBAL_FACE == sdk.SdkManager.getParam().bizType) {
            return openCameraGlobal(orientation, face);
        } else {
            return openCameraAndPreview(orientation, face);
        }
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

            Matrix.setLookAtM(viewMatrix, 0, 0, 0, -3, 0, 0, 0, 0, 1, 0);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

            surfaceTexture.updateTexImage();

            float[] textureMatrix = new float[16];
            surfaceTexture.getTransformMatrix(textureMatrix);
            textureRenderer.draw(textureMatrix);

            // A second updateTexImage in the same draw pass latches a newer camera frame if one
            // has arrived, but the recorder below still receives the transform matrix of the frame
            // just drawn.
            surfaceTexture.updateTexImage();
            try {
                // Locks on this instance so the frame counter and start time are read and written
                // as one step with respect to other code synchronized on the renderer.
                synchronized (CameraPreviewRenderer.this) {
                    if (isRecording) {
                        // The first recorded frame only stamps the start time and is not encoded.
                        // The duration check is against maxDuration in milliseconds, and once it
                        // is exceeded stopRecord clears isRecording so later frames are skipped.
                        if (frameCount == 0) {
                            startTime = System.currentTimeMillis();
                        } else if (System.currentTimeMillis() - startTime <= maxDuration) {
                            recorder.drawFrame(textureMatrix);
                        } else {
                            stopRecord();
                        }

                        frameCount++;
                    }
                }
            } catch (Exception e) {
                callback.onRecordError(e);
            }
        } catch (Throwable tr) {
            ErrorLogger.log(tr);
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        surfaceView.requestRender();  // 请求渲染新帧
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (sdk.SdkManager.isDebugEnabled()) {
            sdk.TraceJob job = sdk.SdkManager.getTraceJob();
            if (job != null) {
                String tag = job.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    sdk.SdkManager.getLogBuilder().append("->onPreviewFrame:")
                            .append("frame=")
                            .append(bytes != null ? bytes.hashCode() : 0)
                            .append(",tag=").append(tag);
                }
            }
        }
        // The callback receives every frame, including null or empty ones, before the emptiness
        // check below.
        callback.onPreviewFrame(bytes, camera);

        if (bytes == null || bytes.length == 0) {
            return;
        }

        if (!config.isLimitedCapture()) {
            // 获取需要分析的一帧数据
            if (previewHeight == 0 || previewWidth == 0) {
                updatePreviewSize(config.getOrientation());
            }

            {
                // awaitingFrame is volatile and cleared before encoding, so one requestCapture
                // yields at most one encoded frame even though preview callbacks keep arriving.
                if (awaitingFrame) {
                    awaitingFrame = false;
                    encodeFrame(bytes, config.getOrientation());
                }
            }
        } else if (config.isLimitedCapture() && config.isCaptureEnabled()) {
            // 获取需要分析的一帧数据
            if (previewHeight == 0 || previewWidth == 0) {
                updatePreviewSize(config.getOrientation());
            }

            {
                if (awaitingFrame) {
                    awaitingFrame = false;
                    encodeFrame(bytes, config.getOrientation());
                }
            }
        }
    }

    @Override
    public void onError(Exception e) {
        stopRecord();
        callback.onRecordError(e);
    }

    public void stopRecord() {
        reporter.onRecordState(TAG, "1");
        isRecording = false;

        if (recorder != null) {
            recorder.stop();
        }
    }

    public void startCapture() {
        try {
            outputFile = createOutputFile(context);
            reporter.onRecordState(TAG, "0");
            // Recorder start runs off the caller's thread; errors reach the callback from that
            // background thread, not the UI thread.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!config.isLogOnly()) {
                                    recorder.start(context, CameraPreviewRenderer.this.textureId,
                                            outputFile.getAbsolutePath(), config.getRecordSetting(), ".mp4");
                                } else {
                                    recorder.start(context, CameraPreviewRenderer.this.textureId,
                                            outputFile.getAbsolutePath(), config.getRecordSetting(), ".log");
                                }
                                callback.onRecordStart();
                                // isRecording is set only after recorder.start returns without
                                // throwing, so onDrawFrame never calls drawFrame on a recorder
                                // that failed to start. Frames drawn while start is running are
                                // not recorded.
                                isRecording = true;
                            } catch (Exception e) {
                               callback.onRecordError(e);
                            }
                        }
                    }
            ).start();
        } catch (Exception e) {
            callback.onRecordError(e);
        }
    }
    /**
     * 获取SurfaceView的布局配置
     */
    public final ViewGroup.LayoutParams getLayoutParams(int orientation) {
        boolean atomic = LayoutUtils.useComputedLayout(context);
        if (atomic) {
            return com.didi.safety.onesdk.recorder2.PreviewLayout.getLayoutParams(context, cameraController.getPreviewWidth(),
                    cameraController.getPreviewHeight(), orientation);
        } else {
            return cameraController.getLayoutParams(orientation);
        }
    }
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        initTexture();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // The frustum near and far planes, 3 and 7, enclose the eye placed at distance 3 by the
        // look-at matrix in onDrawFrame.
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 3, 7);

    }

    public void setCallback(listener.CaptureCallback callback) {
        this.callback = callback;
    }
}
