// Stand-in for the speech SDK's voice engine: no audio is heard here; started or woken it listens (the view is told),
// paused, stopped or uninitialised it does not; what it "hears" is the text handed to its recognizer.
package j6;

import android.content.Context;

import java.util.Map;

public class VoiceEngineImpl implements VoiceEngine {
    public final Context context;
    public final SpeechRecognizer recognizer;
    public boolean listening;

    public VoiceEngineImpl(Context context, SpeechRecognizer recognizer) {
        this.context = context;
        this.recognizer = recognizer;
    }

    @Override
    public void start(Map params) {
        listening = true;
    }

    @Override
    public void wakeUp(Map params) {
        listening = true;
        recognizer.listen();
    }

    @Override
    public void pause() {
        listening = false;
    }

    @Override
    public void stop() {
        listening = false;
    }

    @Override
    public void unInit() {
        listening = false;
    }
}
