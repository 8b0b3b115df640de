package ye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.safety.onesdk.PreviewCallbackStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import preview.PreviewFrameCallback;
import thread.HandlerProvider;

@RunWith(RobolectricTestRunner.class)
public class PreviewCallbackManagerTest {

    /**
     * Frames reach the callback only while detection runs (a nonzero level starts it, told once); a
     * "last" request hands on exactly one more frame, marked last; level 0 ends the detection once.
     */
    @Test
    public void framesFlowWhileDetectingAndEndWithOneLastFrame() {
        List<String> got = new ArrayList<>();
        PreviewCallbackManager manager = new PreviewCallbackManager();
        manager.setCallback(new PreviewFrameCallback() {
            @Override
            public void onPreviewFrame(byte[] data, boolean last) {
                got.add("frame " + data.length + (last ? " last" : ""));
            }

            @Override
            public void onDetectStateChanged(boolean detecting, int level) {
                got.add((detecting ? "start " : "stop ") + level);
            }
        });
        Looper worker = HandlerProvider.getHandler().getLooper();
        shadowOf(worker).pause();
        manager.dispatchFrame(new byte[1]);
        shadowOf(worker).idle();
        manager.updateCallbackState(2);
        manager.updateCallbackState(3);
        manager.dispatchFrame(new byte[2]);
        shadowOf(worker).idle();
        manager.setStatus(PreviewCallbackStatus.CALLBACK_LAST);
        manager.dispatchFrame(new byte[3]);
        manager.dispatchFrame(new byte[4]);
        shadowOf(worker).idle();
        manager.updateCallbackState(1);
        manager.updateCallbackState(0);
        manager.updateCallbackState(0);

        assertEquals(List.of("start 2", "frame 2", "frame 3 last", "start 1", "stop 0"), got);
        manager.setCallback(null);
        shadowOf(worker).unPause();
    }

    /** A frame handed on before the callback is cleared still reaches the callback it was handed to. */
    @Test
    public void frameDispatchedBeforeCallbackIsClearedReachesThatCallback() {
        List<Integer> got = new ArrayList<>();
        PreviewCallbackManager manager = new PreviewCallbackManager();
        manager.setCallback(new PreviewFrameCallback() {
            @Override
            public void onPreviewFrame(byte[] data, boolean last) {
                got.add(data.length);
            }

            @Override
            public void onDetectStateChanged(boolean detecting, int level) {
            }
        });
        manager.updateCallbackState(1);
        Looper worker = HandlerProvider.getHandler().getLooper();
        shadowOf(worker).pause();
        manager.dispatchFrame(new byte[5]);
        manager.setCallback(null);
        shadowOf(worker).idle();
        shadowOf(worker).unPause();

        assertEquals(List.of(5), got);
    }
}
