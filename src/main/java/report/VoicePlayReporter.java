package report;

import spi.ServiceImpl;
import voice.VoiceLogger;
import voiceplay.VoicePlayListener;

@ServiceImpl(VoicePlayListener.class)
public class VoicePlayReporter implements VoicePlayListener {

    @Override
    public void onPlayVoice(String text) {
        // Logs the spoken text; the StringBuilder below is built and discarded.
        VoiceLogger.log(text);
        // the message is built but never logged
        new StringBuilder().append("onPlayVoice ").append(text);
    }
}
