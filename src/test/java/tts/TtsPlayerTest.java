package tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.sdk.assistant.business.TextListener;
import com.didi.map.sdk.assistant.business.TtsText;
import com.didi.map.sdk.assistant.business.VaTtsText;
import com.didi.sdk.business.api.TtsRecorder;
import com.didi.sdk.business.api.TtsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    /**
     * A reply is spoken through the app's speech service (a forced one as urgent) and its listener
     * is told when done; a sound that cannot be played still lets the caller's flow go on.
     */
    @Test
    public void speaksRepliesAndAlwaysReportsTheEnd() {
        TtsRecorder recorder = (TtsRecorder) TtsService.getInstance();
        AtomicInteger done = new AtomicInteger();

        VaTtsText reply = new VaTtsText(0, "在呢", "", "");
        reply.setForcePlay(true);
        TtsPlayer.getInstance().play(reply, (TextListener) done::incrementAndGet);
        TtsPlayer.getInstance().play(new TtsText(0, "换路线", "", ""), done::incrementAndGet);

        List<TtsRecorder.Spoken> spoken = recorder.getSpoken();
        TtsRecorder.Spoken forced = spoken.get(spoken.size() - 2);
        TtsRecorder.Spoken plain = spoken.get(spoken.size() - 1);
        assertEquals("在呢", forced.text);
        assertEquals(4, forced.priority);
        assertEquals("换路线", plain.text);
        assertEquals(0, plain.priority);
        assertEquals(2, done.get());

        int before = spoken.size();
        TtsText sound = new TtsText(0, "", "navi/none.wav", "");
        assertTrue(sound.isUseAudio());
        TtsPlayer.getInstance().play(sound, done::incrementAndGet);
        assertEquals(3, done.get());
        assertEquals(before, recorder.getSpoken().size());
    }
}
