package detect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import engine.DetectEngine;
import listener.ResultHandler;
import settings.DetectConfig;
import task.DetectTask;
import thread.HandlerProvider;
import ui.UiCallback;

@RunWith(RobolectricTestRunner.class)
public class DetectControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> reported = new HashMap<>();
    private final List<DetectResultBean> detected = new ArrayList<>();
    private final List<List<File>> captures = new ArrayList<>();
    private DetectConfig config;
    private DetectController controller;

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        config = new DetectConfig();
        controller = new DetectController(config, context, new GLSurfaceView(context), new UiCallback() {
            @Override
            public void logEvent(String category, String action, String detail) {
            }

            @Override
            public void reportParams(Map<String, Object> params) {
                reported.putAll(params);
            }

            @Override
            public void logCameraInfo(String hardwareLevel, String awbModes) {
            }
        });
        controller.setResultSink((data, result) -> detected.add(result));
        controller.setResultHandler(new ResultHandler() {
            @Override
            public void onResult(List<File> files, String detail) {
                captures.add(files);
            }

            @Override
            public void onFrame(byte[] data) {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFailure(Throwable t) {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * The legacy camera's frames go to the detection engine while the algorithm runs, and the end of
     * the run's last recording hands its file, the payload written in front, to the result handler.
     */
    @Test
    public void legacyCameraDetectsFramesAndHandsOnTheRecording() throws Throwable {
        config.videoMode = true;
        config.payload = "HDR";
        assertTrue(controller.start());
        Looper worker = HandlerProvider.getHandler().getLooper();
        byte[] frame = {1, 2, 3};

        shadowOf(controller.cameraSession.camera).invokePreviewCallback(frame);
        shadowOf(worker).idle();
        assertTrue(detected.isEmpty());

        controller.startAlgo();
        shadowOf(controller.cameraSession.camera).invokePreviewCallback(frame);
        shadowOf(worker).idle();
        assertEquals(1, detected.size());
        assertEquals(DetectEngine.CODE_NOTHING_DETECTED, detected.get(0).code);

        controller.setTasks(new DetectTask[0]);
        controller.setTasks(new DetectTask[]{new DetectTask()});
        controller.startRecording();
        shadowOf(controller.cameraSession.camera).invokePreviewCallback(frame);
        controller.cameraSession.stopRecording();
        assertEquals(1, captures.size());
        assertArrayEquals(new byte[]{'H', 'D', 'R', 1, 2, 3}, Files.readAllBytes(captures.get(0).get(0).toPath()));

        controller.stop();
        assertEquals(0, controller.getRecorderState());
    }

    /** With Camera2 asked for and no Camera2 camera found, the legacy camera is used from then on. */
    @Test
    public void camera2WithoutCameraFallsBackToLegacy() throws Throwable {
        config.useCamera2 = true;
        assertTrue(controller.start());
        assertEquals("cameraId is null", reported.get("mCameraId"));
        assertFalse(config.isUseCamera2());
        assertTrue(controller.isLegacyReady());
    }
}
