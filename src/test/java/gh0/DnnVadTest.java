package gh0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jh0.SpeechErrorTracker;

/**
 * The DNN detector as an event engine: "vad.start" starts it on fed audio (useMic false) and
 * answers "vad.started"; the fed speech goes through the voice activity detector to the decoder
 * (no keyword model here, so no "detect.asr" comes); an event whose JSON is broken is reported as
 * an error; "vad.exit" stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class DnnVadTest {

    @Test
    public void startFeedExitAndBrokenEventsReported() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        DnnVad vad = new DnnVad();
        vad.setListener((event, json, data, offset, length) -> events.add(event + " " + json));

        vad.send("vad.start", "{\"useMic\": false}", null, 0, 0);
        assertEquals(List.of("vad.started {\"useMic\":false}"), events);
        assertTrue(vad.running);
        for (int i = 0; i < 5; i++) {
            vad.send("vad.send", null, frame(8000), 0, 1024);
        }
        for (int i = 0; i < 12; i++) {
            vad.send("vad.send", null, frame(0), 0, 1024);
        }
        long end = System.currentTimeMillis() + 5000;
        while (!(vad.speechEnded && vad.params.has("last")) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(vad.speechEnded); // the detector found the speech and its end
        assertTrue(vad.params.has("last")); // the chunks went on to the decoder

        vad.send("vad.stop", "{not json", null, 0, 0);
        assertTrue(vad.running);
        assertTrue(ShadowLog.getLogsForTag("Omega").stream().anyMatch(l -> l.msg.contains("\"" + SpeechErrorTracker.EVENT_ERROR + "\"")));

        vad.send("vad.exit", null, null, 0, 0);
        assertTrue(!vad.running);
        assertEquals("vad.started {\"useMic\":false}", events.get(0));
    }

    /** 16-bit little-endian samples alternating +level/-level. */
    private static byte[] frame(int level) {
        byte[] f = new byte[1024];
        for (int i = 0; i < f.length; i += 2) {
            short s = (short) ((i / 2) % 2 == 0 ? level : -level);
            f[i] = (byte) s;
            f[i + 1] = (byte) (s >> 8);
        }
        return f;
    }
}
