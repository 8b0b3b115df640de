package audiorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import ig0.AlgorithmContracts;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    private final AudioRecorder hub = AudioRecorder.getInstance();

    @After
    public void tearDown() {
        hub.removeListener(null, true);
    }

    /** Recording from the microphone: the AudioRecord's PCM reaches the listener; the last listener leaving stops it. */
    @Test
    public void microphonePcmReachesListenersUntilTheLastLeaves() throws Exception {
        AtomicInteger bytes = new AtomicInteger();
        AlgorithmContracts.PcmFeed listener = (pcm, length) -> bytes.addAndGet(length);
        hub.addListener(listener);
        hub.startRecord(true);
        for (int i = 0; i < 200 && bytes.get() < 3200; i++) {
            Thread.sleep(10);
        }
        assertTrue(bytes.get() >= 3200);
        hub.removeListener(listener, false);
        assertFalse(hub.isRunning);
    }

    /** Without the microphone, PCM fed in is what the listeners get; switching mode restarts the input. */
    @Test
    public void fedPcmReachesListeners() throws Exception {
        AtomicInteger bytes = new AtomicInteger();
        hub.addListener((pcm, length) -> bytes.addAndGet(length));
        hub.startRecord(false);
        byte[] chunk = new byte[320];
        for (int i = 0; i < 10; i++) {
            hub.feed(chunk, chunk.length);
        }
        for (int i = 0; i < 200 && bytes.get() < 3200; i++) {
            Thread.sleep(10);
        }
        assertEquals(3200, bytes.get());
        assertFalse(hub.recordMode);
    }
}
