package detect;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.ApolloHolderSupport;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didi.safety.onesdk.recorder2.CameraIdSelector;
import com.didi.safety.onesdk.recorder2.GLSurfaceRecorder2;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.peltelin.driver.util.SystemServices;

import fileutil.FileUtils;
import pathutil.PathUtils;
import settings.DetectConfig;
import ye.PreviewCallbackManager;
import camera.CameraSession;
import listener.ResultSink;
import listener.StatusListener;
import listener.ResultHandler;
import ui.UiCallback;
import task.DetectTask;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import device.DeviceInfo;

public class DetectController implements Callback, StateListener {

    public Context context;

    public CameraSession cameraSession;

    public volatile ResultSink resultSink;

    public GLSurfaceRecorder2 glRecorder;

    public GLSurfaceView glView;

    public DetectConfig config;

    public StatusListener statusListener;


    public FrameProcessor processor;


    public AtomicBoolean algoRunning = new AtomicBoolean(false);

    public long lastPreviewTime = 0;

    public OneSdkCameraInfo cameraInfo = null;

    public ResultHandler resultHandler;


    public Queue<DetectTask> pendingTasks;

    public List<File> savedFiles;


    public UiCallback uiCallback;
    public String algoTag = null;
    public long lastFrameSentTime = 0;


    public DetectController(DetectConfig config, Context context, GLSurfaceView glView

            , UiCallback callback) {
        this.config = config;
        this.context = context;
        this.glView = glView;
        uiCallback = callback;

        pendingTasks = new LinkedList<>();

        savedFiles = new LinkedList<>();


    }

    /**
     * Opens the legacy Camera session with this controller as its callback, then creates the frame
     * processor. Returns whether the camera opened.
     */
    public boolean startLegacyCamera() throws Throwable {

        cameraSession = new CameraSession(context, glView
                , config, uiCallback
        );
        cameraSession.init(this);

        boolean isStart = cameraSession.open(config.getMode(), config.getHeight());

        processor = new FrameProcessor(); processor.setListener(this::onDetectResult);

        return isStart;
    }

    /**
     * Picks Camera2 or the legacy camera, reports the choice through reportParams, and starts the
     * camera. lastPreviewTime is set before either path starts.
     */
    public boolean start() throws Throwable {

        Map<String, Object> ceParams = new HashMap<>();
        ceParams.put("isUseCamera2", config.isUseCamera2());
        ceParams.put("isSpecifyDefaultId", ApolloHolder.isSpecifyDefaultId());

        lastPreviewTime = System.currentTimeMillis();
        if (config.isUseCamera2()) {
            String cameraId = null;

            CameraManager manager = null;

            try {

                // A failure while looking up the camera is only logged. cameraId then stays null
                // and the fallback below is taken.
                manager = (CameraManager) SystemServices.getService(context, Context.CAMERA_SERVICE);
                cameraId = CameraIdSelector.selectCameraId(manager, context, config);
            } catch (Exception e) {
                uiCallback.logEvent("Camera2", "Error", e.getMessage());
            }
            ceParams.put("mCameraId", TextUtils.isEmpty(cameraId) ? "cameraId is null" : cameraId);

            // With no usable Camera2 id there are two ways out: a fixed default id when that
            // setting is on, or a permanent switch to the legacy camera. The switch turns Camera2
            // off both in ApolloHolder and in this config.
            if (TextUtils.isEmpty(cameraId)) {

                if (ApolloHolder.isSpecifyDefaultId()) {
                    // The fixed id is "1" for the front camera and "0" otherwise.
                    String cameraID = config.isFrontCamera() ? "1" : "0";

                    ceParams.put("mSpecifyCameraId", cameraID);
                    logCameraCharacteristics(manager, cameraID);          //打印hardwareLevel信息
                    uiCallback.reportParams(ceParams);
                    return startCamera2(cameraID, manager);
                }

                uiCallback.reportParams(ceParams);
                ApolloHolder.setCamera2Enabled(false);
                config.setUseCamera2(false);
                return startLegacyCamera();

            } else {
                uiCallback.reportParams(ceParams);
                logCameraCharacteristics(manager, cameraId);         //打印hardwareLevel信息
                return startCamera2(cameraId, manager);
            }


        } else {
            uiCallback.reportParams(ceParams);
            return startLegacyCamera();
        }
    }

    @Override
    public void onStop() {
        resultHandler.onStop();
    }

    public void setResultSink(ResultSink sink) {
        resultSink = sink;
    }

    public boolean isLegacyReady() {
        return cameraSession != null && cameraSession.isRunning();
    }

    public boolean startCamera2(String cameraId, CameraManager manager) throws Throwable {

        glRecorder = new GLSurfaceRecorder2(context, glView, config, uiCallback);
        glRecorder.setCallback(this);

        processor = new FrameProcessor(); processor.setListener(this::onDetectResult);

        return glRecorder.startCamera(cameraId, manager);
    }

    /**
     * Stops the active path, clears the algorithm flag, then releases everything. Because
     * release() sets config to null, a second call does nothing.
     */
    public void stop() {
        if (config == null) {
            return;
        }

        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.stop();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.resume();
            }
        }

        if (config != null && config.isDetectEnabled()) {
            algoRunning.set(false);
            if (LogReporter.isDebug()) {
                LogReporter.getLogBuilder().append("->stopAlgo");
            }
        }

        release();
    }

    public void setAlgoTag(String algoTag) {
        if (!TextUtils.equals(this.algoTag, algoTag)) {
            if (LogReporter.isDebug()) {
                LogReporter.getLogBuilder().append("->setAlgoTag:")
                        .append("oldTag=").append(this.algoTag).append(",newTag=").append(algoTag);
            }
            this.algoTag = algoTag;
        }
    }

    public void pause() {
        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.pause();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.pause();
            }
        }

    }

    @Override
    public void onMessage(String s) {
        if (statusListener != null) {
            statusListener.onMessage(s);
        }
    }

    public void setCameraSession(CameraSession cameraSession) {
        this.cameraSession = cameraSession;
    }

    /**
     * Camera info is rebuilt on every call and is null when that feature is off. Only
     * legacy-session details are filled in; errors leave a partly filled object.
     */
    @Override
    public void onCameraInfo() {

        if (statusListener != null) {
            cameraInfo = null;
            if (ApolloHolder.isCameraInfoEnabled()) {
                try {
                    cameraInfo = new OneSdkCameraInfo();
                    if (cameraSession != null) {
                        cameraInfo.ddfp = DeviceInfo.getDeviceIdFor(context);
                        cameraInfo.cameraId = cameraSession.getCameraId();
                        cameraInfo.displayOrientation = cameraSession.getDisplayOrientation();
                        cameraInfo.frameDegree = getFrameDegree();
                        cameraInfo.activityOrientation = context.getResources().getConfiguration().orientation;
                        cameraInfo.screenOrientation = cameraSession.isScreenPortrait();
                        cameraInfo.frameAutoRotate = ApolloHolder.isFrameAutoRotate();
                        final Camera.CameraInfo inf = cameraSession.getLegacyInfo();
                        if (inf != null) {
                            cameraInfo.orientation = inf.orientation;
                            cameraInfo.facing = inf.facing;
                        }
                    }
                } catch (Throwable t) {
                    //Ignore failures while collecting camera info
                }
            }
            statusListener.setCameraInfo(cameraInfo);
        }
    }


    /**
     * Replaces the task queue and clears the collected files. The first task is taken right away
     * to set up fingerprinting and video length; the rest are taken one at a time in onResult.
     */
    public void setTasks(DetectTask[] tasks) {

        if (pendingTasks != null) {
            pendingTasks.clear();
        }

        if (savedFiles != null) {
            savedFiles.clear();
        }

        if (pendingTasks.isEmpty()) {
            for (DetectTask task : tasks) {
                pendingTasks.add(task);
            }
        }


        // The legacy path is used only when a session exists and Camera2 is off. Every other case
        // goes to the recorder branch.
        if ((cameraSession != null && !config.isUseCamera2())) {
            DetectTask task = pendingTasks.poll();
            if (task != null) {

                if (task.enableCameraFingurePrint) {

                    applyFingerprint(task.temperatureStart, task.temperatureEnd, task.timeStart, task.timeEnd);
                }
            }
            if (task != null) {
                cameraSession.setVideoLength(task.videoLength);
            }

        } else {

            DetectTask task = pendingTasks.poll();

            if (glRecorder != null) {
                if (task != null) {
                    if (task.enableCameraFingurePrint) {

                        glRecorder.applyCameraParams(ApolloHolder.getCameraParamA(), ApolloHolder.getCameraParamB(), true);
                    }

                }
                if (task != null) {
                    glRecorder.setVideoLength(task.videoLength);
                }
            }
        }

    }

    public final void deleteTempDir(Context mContext) {
        File dir = PathUtils.getTempDir(mContext);
        if (dir != null && dir.exists()) {
            FileUtils.deleteFile(dir);
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {

        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.autoFocus(callback);
            }
        } else {
            if (glRecorder != null) {
                glRecorder.autoFocus(callback);
            }
        }

    }


    /**
     * Deletes the temp folder and releases both camera paths. It then drops config and context, so
     * most methods that read config without a null check will fail after this.
     */
    public void release() {

        deleteTempDir(context);

        if (cameraSession != null) {
            cameraSession.release();
        }

        if (glRecorder != null) {
            glRecorder.release();
        }


        config = null;
        context = null;

        savedFiles.clear();
        pendingTasks.clear();
    }


    /**
     * Restarts detection on the active path. For the global-face business type it also sets the
     * algorithm flag when detection is enabled.
     */
    public void resume() throws Throwable {

        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.resumeDetect();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.startDetect();
            }
        }

        if (BIZ_TYPE.TYPE_GLOBAL_FACE == LogReporter.getConfig().bizType) {

            if (config.isDetectEnabled()) {
                algoRunning.set(true);
                if (LogReporter.isDebug()) {
                    LogReporter.getLogBuilder().append("->startAlgo");
                }
            }
        }

    }

    public void startAlgo() {
        algoRunning.set(true);
        if (LogReporter.isDebug()) {
            LogReporter.getLogBuilder().append("->startAlgo");
        }
    }

    /**
     * Records whether auto white balance can be turned off (AWB_MODE_OFF is listed) and the
     * hardware level. A missing level is stored as 10. Lookup failures are ignored.
     */
    public final void logCameraCharacteristics(CameraManager mCameraManager, String cameraId) {

        if (mCameraManager != null && cameraId != null) {
            try {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraId);
                int[] supportedModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
                boolean supportsAwb = false;

                if (supportedModes != null) {
                    for (int mode : supportedModes) {
                        if (mode == CameraCharacteristics.CONTROL_AWB_MODE_OFF) {
                            supportsAwb = true;
                            break;
                        }
                    }
                }
                ApolloHolderSupport.setAwbAvailable(supportsAwb);

                Integer hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                String modes = supportedModes != null ? Arrays.toString(supportedModes) : "0";
                uiCallback.logCameraInfo(String.valueOf(hardwareLevel), modes);

                if (hardwareLevel != null) {
                    ApolloHolderSupport.setHardwareLevel(hardwareLevel);
                }else {
                    ApolloHolderSupport.setHardwareLevel(10);
                }


            } catch (Exception ignored) {
            }
        }

    }


    public boolean isAlgoRunning() {
        return algoRunning.get();
    }


    /**
     * Device direction is re-read on each call, but only when there is a legacy session.
     */
    public OneSdkCameraInfo getCameraInfo() {
        if (cameraInfo != null && cameraSession != null) {
            cameraInfo.deviceDirection = cameraSession.getDeviceDirection();
        }
        return cameraInfo;
    }

    public void stopPreview() {
        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.closeCamera();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.closeCamera();
            }
        }
    }


    /**
     * Returns 0 when config is gone or the active camera object does not exist.
     */
    public int getRecorderState() {

        int state = 0;
        if (config != null) {
            if (!config.isUseCamera2()) {
                if (cameraSession != null) {
                    state = cameraSession.getState();
                }
            } else {
                if (glRecorder != null) {
                    state = glRecorder.getState();
                }
            }
        }
        return state;
    }


    @Override
    public void onError(Exception e) {
        resultHandler.onError(e);
    }

    @Override
    public void onFrame(byte[] data) {

        resultHandler.onFrame(data);
    }

    @Override
    public void onDetectResult(byte[] data, DetectResultBean resultBean) {

        resultSink.onResult(data, resultBean);
    }

    public String getAlgoTag() {
        return algoTag;
    }

    @Override
    public void onResult(ResultInfo resultInfo, DetectConfig config) {

        // release() sets config to null, so a result that arrives after stop or release is dropped
        // here.
        if (this.config == null) {
            return;
        }

        // The parameter config, not this.config, decides the low-quality copy, the payload header
        // and the video/image choice below.
        if (config != null && config.isLowQuality()) {

            // The low-quality folder is emptied and recreated for each result, so it only ever
            // holds the latest case.
            File tempFile = PathUtils.getTempDir(context, "AccessSecurityTempDir/access_security_onesdk/lowQualityCase");
            if (!tempFile.exists()) {
                tempFile.mkdir();
            } else if (tempFile.exists()) {
                FileUtils.deleteFile(tempFile);
                tempFile.mkdir();
            }
            try {
                if (config.isVideoMode()) {

                    FileUtils.copyFile(resultInfo.getVideoFile().getAbsolutePath(), resultInfo.getVideoFile().getParent() + "/lowQualityCase/low_video.mp4");
                } else {
                    FileUtils.copyFile(resultInfo.getImageFile().getAbsolutePath(), resultInfo.getVideoFile().getParent() + "/lowQualityCase/low_video.mp4");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RandomAccessFile accessFile = null;
        if (config != null && config.getPayload() != null && config.isVideoMode()) {
            try {
                // The payload is written in front of the whole existing file: the old contents
                // (length = file size) are read into memory, the payload goes at offset 0 and the
                // old bytes follow it. Example: a 1000-byte video and a 40-byte payload give a
                // 1040-byte file whose first 40 bytes are the payload.
                byte[] newheaderBytes = config.getPayload().getBytes(Charset.forName("UTF-8"));
                // Mode "rws" makes every write reach the storage device, content and metadata,
                // before it returns.
                accessFile = new RandomAccessFile(resultInfo.getVideoFile().getAbsolutePath(), "rws");
                // The cast to int limits this to files under 2 GB, and the whole file is buffered
                // in one array.
                int originalFileHeaderLength = (int) accessFile.length();
                int newheaderBytesLength = newheaderBytes.length;

                byte[] temp = new byte[originalFileHeaderLength];
                accessFile.read(temp, 0, originalFileHeaderLength);
                accessFile.seek(0);
                accessFile.write(newheaderBytes);

                accessFile.seek(newheaderBytesLength);
                accessFile.write(temp);

            } catch (Exception e) {

            } finally {
                FileUtils.closeQuietly(accessFile);
            }
        }

        // When no task is left, this result completes the run: its file is added and a copy of
        // every collected file goes to the result handler. Otherwise the file is collected and the
        // next task is prepared.
        if (pendingTasks.isEmpty()) {

            if (config != null && config.isVideoMode()) {
                savedFiles.add(resultInfo.getVideoFile());
            } else {
                savedFiles.add(resultInfo.getImageFile());
            }

            // A fresh list is passed so the handler's view does not change when savedFiles is
            // cleared later by setTasks or release.
            resultHandler.onResult((savedFiles != null ?
                            (new LinkedList<>(savedFiles)) : null)
                    , resultInfo.getDetail());

        } else {

            if (config != null && config.isVideoMode()) {
                savedFiles.add(resultInfo.getVideoFile());
            } else {
                savedFiles.add(resultInfo.getImageFile());
            }

            DetectTask task = pendingTasks.poll();


            // With the time setting on, only the Camera2 recorder gets fingerprint parameters.
            // Without it, only the legacy session does.
            if (ApolloHolder.isTimeConfigured()) {

                if (glRecorder != null && task != null) {
                    if (task.enableCameraFingurePrint) {
                        glRecorder.applyCameraParams(ApolloHolder.getCameraParamA(), ApolloHolder.getCameraParamB(), true);
                    }
                }

            } else {
                if (task != null) {
                    if (task.enableCameraFingurePrint) {
                        applyFingerprint(task.temperatureStart, task.temperatureEnd, task.timeStart, task.timeEnd);
                    }
                }
            }


            // The next task's video length is set for whichever camera path is active.
            setVideoLength(task.videoLength);
        }
    }


    public final boolean isRecordingReady() {
        // recorder state 3 keeps frames away from detection
        return config.isRecordingEnabled() && 3 == getRecorderState();
    }

    public void stopDetect() {

        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.stopRecording();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.stopRecording();
            }
        }

        if (config.isDetectEnabled()) {
            algoRunning.set(false);
            if (LogReporter.isDebug()) {
                LogReporter.getLogBuilder().append("->stopAlgo");
            }
        }

    }

    public void applyFingerprint(String temperatureStart, String temperatureEnd, int timeStart, int timeEnd) {
        if (cameraSession != null) {
            cameraSession.applyFingerprint(temperatureStart, temperatureEnd, timeStart, timeEnd);
        }

    }

    public void setConfigItems(String[] items) {
        if (config != null) {
            config.setItems(items);
        }
    }


    public final void setVideoLength(int mVideoLength) {

        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.setVideoLength(mVideoLength);
            }
        } else {
            if (glRecorder != null) {
                glRecorder.setVideoLength(mVideoLength);
            }
        }
    }


    public void setProcessor(FrameProcessor processor) {
        this.processor = processor;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * With auto-rotate on and legacy camera info present, the sensor orientation is used. A
     * 90-degree back camera in video mode with the algorithm not ready is reported as 270 instead.
     * Otherwise the rotation is 90 for the front camera and 270 for the back, and for global face
     * it follows whether the algorithm is ready.
     */
    public final int getFrameDegree() {
        int frameDegree = 0;

        if (ApolloHolder.isFrameAutoRotate() && cameraSession != null && cameraSession.getLegacyInfo() != null) {

            int or = cameraSession.getLegacyInfo().orientation;

            if (90 == or && !config.isFrontCamera() && !cameraSession.isAlgoReady() && cameraSession.isVideoMode()) {
                frameDegree = 270;
            } else {
                frameDegree = or;
            }
        } else if (config != null) {
            frameDegree = config.isFrontCamera() ? 90 : 270;
            if (BIZ_TYPE.TYPE_GLOBAL_FACE == LogReporter.getConfig().bizType && cameraSession != null) {
                frameDegree = cameraSession.isAlgoReady() ? 90 : 270;
            }
        }


        return frameDegree;
    }

    @Override
    public void onFrame(byte[] data, int w, int h) {

        try {

            // The same throttle as the legacy preview path, applied to Camera2 frames.
            if (System.currentTimeMillis() - lastFrameSentTime < LogReporter.skipTime) {
                return;
            }

            // Frames go to detection only while detection is enabled, the algorithm flag is set,
            // and the recorder is not in the recording state checked by isRecordingReady.
            if (config != null && config.isDetectEnabled() && algoRunning.get() && !isRecordingReady()) {
                if (config.isUseLegacy()) {
                    onDetectResult(data, null);
                } else if (config != null && config.isDetectEnabled()) {
                    // Mode 0 sends the computed frame rotation and restarts the throttle window.
                    // Mode 1 sends rotation 0 and does not touch lastFrameSentTime, so it is never
                    // throttled. Any other mode sends nothing.
                    if (config.getMode() == 0) {
                        lastFrameSentTime = System.currentTimeMillis();
                        int frameDegree = getFrameDegree();
                        processor.submitFrame(this.algoTag, data, w, h, config.getThreshold(), config.getSource(), config.getExtra(), frameDegree);

                    } else if (config.getMode() == 1) {
                        processor.submitFrame(this.algoTag, data, w, h, config.getThreshold(), config.getSource(), config.getExtra(), 0);
                    }
                }

            }


        } catch (Throwable e) {
            if (statusListener != null) {
                statusListener.onMessage(e.toString());
            }
        }
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void stopAlgo() {
        algoRunning.set(false);
        if (LogReporter.isDebug()) {
            LogReporter.getLogBuilder().append("->stopAlgo");
        }
    }

    public void resumePreview() {
        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.resumePreview();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.resumePreview();
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        resultHandler.onFailure(t);
    }

    public void startRecording() {
        if (!config.isUseCamera2()) {
            if (cameraSession != null) {
                cameraSession.startRecording();
            }
        } else {
            if (glRecorder != null) {
                glRecorder.startRecording();
            }
        }

    }

    @Override
    public void onWarning(Exception e) {
        if (statusListener != null) {
            statusListener.onWarning(e);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {

            // Every preview frame goes to the shared preview manager before any throttling, so
            // other listeners see the full frame rate.
            PreviewCallbackManager.getInstance().dispatchFrame(data);

            long currentTime = System.currentTimeMillis();
            // After a frame is handed to detection in mode 0, frames in the next skipTime
            // milliseconds are dropped. Example: skipTime 100 and a frame sent at t=1000 means
            // frames before t=1100 are skipped.
            if (currentTime - lastFrameSentTime < LogReporter.skipTime) {
                return;
            }

            // Frames closer to lastPreviewTime than the configured minimum interval are skipped.
            // lastPreviewTime is set only in start(), so this gap applies only to frames right
            // after start.
            if (config == null || (currentTime - lastPreviewTime >= config.getMinInterval())) {
                if (config != null && config.isDetectEnabled() && algoRunning.get() && !isRecordingReady()) {
                    if (config.isUseLegacy()) {
                        onDetectResult(data, null);
                    } else {
                        if (config.getMode() == 0) {
                            lastFrameSentTime = System.currentTimeMillis();
                            int frameDegree = getFrameDegree();
                            processor.submitFrame(this.algoTag, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getThreshold(), config.getSource(), config.getExtra(), frameDegree);

                        } else if (config.getMode() == 1) {
                            processor.submitFrame(this.algoTag, data, camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height, config.getThreshold(), config.getSource(), config.getExtra(), 0);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (statusListener != null) {
                statusListener.onMessage(e.toString());
            }
        }
    }

}
