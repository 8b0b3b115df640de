package detect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import engine.DetectEngine;
import ff.DetectCallback;
import thread.HandlerProvider;
import ye.Margins;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest {

    /**
     * Frames of an enabled detector go to the detection engine on the SDK's background thread, one pending at a time: a frame
     * that arrives before the pending one ran replaces it. Each result carries its frame's tag and
     * rotation (no model here: nothing detected).
     */
    @Test
    public void framesReachTheEngineOnePendingAtATime() {
        List<String> got = new ArrayList<>();
        Detector detector = new Detector(new DetectCallback() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onStatus(String msg) {
            }

            @Override
            public void onDetectResult(byte[] data, DetectResultBean result) {
                got.add(result.extra.tag + ":" + result.extra.degree + ":" + result.code + ":" + data.length);
            }

            @Override
            public void onCameraInfo(OneSdkCameraInfo cameraInfo) {
            }
        });
        detector.setEnabled(true);
        Looper worker = HandlerProvider.getHandler().getLooper();
        shadowOf(worker).pause();
        detector.detect("f1", new byte[4], 2, 2, Margins.of(0, 0, 0, 0), 17, new String[]{"face"}, 90);
        detector.detect("f2", new byte[6], 2, 2, null, 17, new String[]{"face"}, 270);
        shadowOf(worker).idle();
        assertEquals(List.of("f2:270:" + DetectEngine.CODE_NOTHING_DETECTED + ":6"), got);

        detector.detect("f3", new byte[4], 2, 2, null, 17, null, 0);
        shadowOf(worker).idle();
        assertEquals(2, got.size());

        // Switched off or paused, frames are dropped before they reach the engine.
        detector.setEnabled(false);
        detector.detect("f4", new byte[4], 2, 2, null, 17, null, 0);
        detector.setEnabled(true);
        detector.pause();
        detector.detect("f5", new byte[4], 2, 2, null, 17, null, 0);
        shadowOf(worker).idle();
        assertEquals(2, got.size());
        shadowOf(worker).unPause();
    }
}
