package com.didi.sdk.keyreport.supply.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The driver's voice is recorded from init/start to stop and handed over on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class DriverVoiceRecorderTest {

    @Test
    public void recordsUntilStopAndDeliversTheQueueOnTheMainThread() throws Exception {
        DriverVoiceRecorder voice = new DriverVoiceRecorder();
        // stop before init: no recorder, no callback
        assertFalse(voice.stopRecording());

        List<String> events = new ArrayList<>();
        List<BlockingQueue<byte[]>> delivered = new ArrayList<>();
        voice.init(new DriverVoiceRecorder.Listener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onAudioData(BlockingQueue<byte[]> queue) {
                events.add("data");
                delivered.add(queue);
            }
        });
        assertTrue(voice.start());
        assertTrue(voice.recorder.isRecording());
        assertTrue(voice.stopRecording());
        assertFalse(voice.recorder.isRecording());
        voice.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("start", "data"), events);
        assertNotNull(delivered.get(0));

        // after release the recorder comes back on start, but no listener is told
        voice.release();
        assertNull(voice.recorder);
        assertTrue(voice.start());
        assertNotNull(voice.recorder);
        voice.release();
        assertEquals(2, events.size());
    }
}
