// Stand-in for the map voice assistant SDK's engine (wake word, recorder, recognition, dialogue): keeps the session state and tells the app's callback of wake and close; no speech is heard or understood here.
package voice;

import android.content.Context;

import com.didi.map.sdk.assistant.state.State;

import java.util.Map;

import p5.RequestParams;
import provider.AssistantKey;
import provider.LocationProvider;
import provider.OrderInfoProvider;
import provider.UserInfoProvider;

public class VoiceAssistant {

    public final Context context;
    public AssistantKey key;
    public UserInfoProvider userInfoProvider;
    public OrderInfoProvider orderInfoProvider;
    public LocationProvider locationProvider;
    public SceneListener sceneListener;
    public RequestParams requestParams;
    public IUpdateVoiceViewCallback callback;
    public boolean keepListen;
    public boolean recorderReleased;
    public State state = State.NONE;

    public VoiceAssistant(Context context) {
        this.context = context;
    }

    public static VoiceAssistant with(Context context) {
        return new VoiceAssistant(context);
    }

    public VoiceAssistant setKey(AssistantKey key) {
        this.key = key;
        return this;
    }

    public VoiceAssistant setInfoProviders(UserInfoProvider user, OrderInfoProvider order) {
        this.userInfoProvider = user;
        this.orderInfoProvider = order;
        return this;
    }

    public VoiceAssistant setLocationProvider(LocationProvider provider) {
        this.locationProvider = provider;
        return this;
    }

    public void setSceneListener(SceneListener sceneListener) {
        this.sceneListener = sceneListener;
    }

    /** Starts watching for the wake word (no wake-word model here, so only a click wakes). */
    public void init(RequestParams params, IUpdateVoiceViewCallback callback, boolean keepListen) {
        this.requestParams = params;
        this.callback = callback;
        this.keepListen = keepListen;
        state = State.IDLE;
    }

    public State getState() {
        return state;
    }

    /** A click wake: the app is told of the wake, and once its reply has played the session listens. */
    public void clickOpen() {
        wake(false);
    }

    public void open(boolean keepListen) {
        this.keepListen = keepListen;
        wake(false);
    }

    public void wake(boolean isVoiceWake) {
        if (callback == null || state == State.NONE || state == State.BACKGROUND) {
            return;
        }
        state = State.READYTOLISTEN;
        callback.wakeUp(isVoiceWake, () -> {
            if (state == State.READYTOLISTEN) {
                state = State.LISTENING;
                callback.readyToListening();
            }
        });
    }

    public void restart(Map params) {
        if (callback == null || state == State.NONE || state == State.BACKGROUND) {
            return;
        }
        state = State.LISTENING;
        callback.readyToListening();
    }

    public void stopListening() {
        if (state == State.READYTOLISTEN || state == State.LISTENING) {
            state = State.IDLE;
        }
    }

    /** Ends the dialogue under way (a request sent, an intent processed, a result spoken); listening goes on. */
    public void stopSession() {
        if (state == State.SENTTEXT || state == State.PROCESSINTENT || state == State.BROADCASTRESULT) {
            state = State.IDLE;
        }
    }

    /** Cancels listening and closes the panel. */
    public void cancel() {
        if (state != State.NONE && state != State.BACKGROUND) {
            state = State.IDLE;
        }
        if (callback != null) {
            callback.closeVoiceView();
        }
    }

    public void pause() {
        if (state != State.NONE) {
            state = State.BACKGROUND;
        }
    }

    public void resume() {
        if (state == State.BACKGROUND) {
            state = State.IDLE;
        }
    }

    public boolean isRecording() {
        return !recorderReleased && state != State.NONE && state != State.BACKGROUND;
    }

    public void releaseRecorder(long reason) {
        recorderReleased = true;
    }

    public void resumeRecorder() {
        recorderReleased = false;
    }

    /** The reply spoken on a wake; with no dialogue engine here there is none. */
    public String getSpeakingTts() {
        return "";
    }

    public void destroy() {
        state = State.NONE;
        callback = null;
    }
}
