// Stand-in for the speech SDK's recognizer: with no speech model here, a recognised sentence is the text submitted
// to it (the app's own recording); it is sent to the assistant for its action, as the engine would send its result.
package j6;

import com.didi.map.sdk.assistant.state.State;

import p5.NaviAssistManager;
import voice.IUpdateVoiceViewCallback;

public class SpeechRecognizer {
    public final NaviAssistManager assistant;
    public final IUpdateVoiceViewCallback view;

    public SpeechRecognizer(NaviAssistManager assistant, IUpdateVoiceViewCallback view) {
        this.assistant = assistant;
        this.view = view;
    }

    /** The engine listens: the view shows it and the session waits for a sentence. */
    public void listen() {
        view.readyToListening();
    }

    public void submitText(String text) {
        assistant.changeState(State.SENTTEXT);
        view.showText(text);
        assistant.getAction(text, null);
    }

    /** Drops the sentence under way (a late answer finds the session no longer waiting) and closes the view. */
    public void cancel() {
        State state = assistant.getState();
        if (state == State.READYTOLISTEN || state == State.LISTENING || state == State.SENTTEXT) {
            assistant.changeState(State.IDLE);
        }
        view.closeVoiceView();
    }

    /** Stops hearing; a sentence already sent is still answered. */
    public void stop() {
    }
}
