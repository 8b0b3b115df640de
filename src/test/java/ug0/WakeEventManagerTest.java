package ug0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import audiorecord.AudioRecorder;
import jg0.EventManager;
import vg0.WordAsrEngine;

@RunWith(RobolectricTestRunner.class)
public class WakeEventManagerTest {

    /**
     * "wp.start" (also as the new engine's "wp.new.start") joins the shared capture and reports
     * ready; "wp.stop" leaves it. A start without the sample rate starts nothing.
     */
    @Test
    public void wakeEventsStartAndStopListening() {
        EventManager wake = WakeEventManagerFactory.create();
        List<String> events = new ArrayList<>();
        wake.registerListener((event, json, data, offset, length) -> events.add(event));

        wake.send("wp.start", "{\"useMic\":false}", null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        assertTrue(AudioRecorder.getInstance().listeners.isEmpty());

        wake.send(WakeEventManagerFactory.stripPrefix("wp.new.start"), "{\"sample\":16000,\"useMic\":false}", null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AudioRecorder.getInstance().listeners.contains(wake));
        assertEquals(List.of("wp.ready"), events);

        wake.send("wp.stop", null, null, 0, 0);
        assertFalse(AudioRecorder.getInstance().listeners.contains(wake));
        assertFalse(AudioRecorder.getInstance().isRunning);
    }

    /** The keyword engine joins the same capture on "word.start", reports ready, and leaves it on "word.exit". */
    @Test
    public void wordEngineJoinsTheCapture() {
        WordAsrEngine word = new WordAsrEngine();
        List<String> events = new ArrayList<>();
        word.registerListener((event, json, data, offset, length) -> events.add(event));
        word.send("word.start", "{\"sample\":8000,\"useMic\":false}", null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("word.ready"), events);
        assertTrue(AudioRecorder.getInstance().listeners.contains(word));
        AudioRecorder.getInstance().feed(new byte[320], 320);

        word.send("word.exit", null, null, 0, 0);
        assertFalse(AudioRecorder.getInstance().listeners.contains(word));
    }
}
