package report;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import spi.ServiceLoader;
import voice.VoiceLogger;
import voiceplay.VoicePlayListener;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayReporterTest {

    /** The registered voice-play listener logs each text the navigation speaks. */
    @Test
    public void registeredListenerLogsTheSpokenText() {
        VoicePlayListener listener = ServiceLoader.load(VoicePlayListener.class).get();
        assertTrue(listener instanceof VoicePlayReporter);

        listener.onPlayVoice("turn left in 200 m");

        assertTrue(ShadowLog.getLogsForTag(VoiceLogger.TAG).stream()
                .anyMatch(item -> "turn left in 200 m".equals(item.msg)));
    }
}
