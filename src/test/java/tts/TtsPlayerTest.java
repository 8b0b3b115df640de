package tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.sdk.assistant.business.TextListener;
import com.didi.map.sdk.assistant.business.TtsText;
import com.didi.map.sdk.assistant.business.VaTtsText;
import com.didi.speechsynthesizer.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    /**
     * A reply is spoken through the app's speech service and its listener is told when done; a
     * sound that cannot be played still lets the caller's flow go on.
     */
    @Test
    public void speaksRepliesAndAlwaysReportsTheEnd() throws InterruptedException {
        AtomicInteger done = new AtomicInteger();

        VaTtsText reply = new VaTtsText(0, "在呢", "", "");
        reply.setForcePlay(true);
        TtsPlayer.getInstance().play(reply, (TextListener) done::incrementAndGet);
        waitFor(done, 1);
        TtsPlayer.getInstance().play(new TtsText(0, "换路线", "", ""), done::incrementAndGet);
        waitFor(done, 2);

        List<String> spoken = SpeechSynthesizer.spoken();
        assertEquals("在呢", spoken.get(spoken.size() - 2));
        assertEquals("换路线", spoken.get(spoken.size() - 1));

        int before = spoken.size();
        TtsText sound = new TtsText(0, "", "navi/none.wav", "");
        assertTrue(sound.isUseAudio());
        TtsPlayer.getInstance().play(sound, done::incrementAndGet);
        assertEquals(3, done.get());
        assertEquals(before, SpeechSynthesizer.spoken().size());
    }

    private static void waitFor(AtomicInteger done, int count) throws InterruptedException {
        for (int i = 0; i < 250 && done.get() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, done.get());
    }
}
