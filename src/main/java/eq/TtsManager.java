package eq;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.LoginService;
import com.didi.sdk.business.api.TtsService;
import com.didi.sdk.foundation.tts.queue.Priority;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import serviceloader.ServiceProvider;

/**
 * Registered through the service loader as the TtsService implementation.
 */
@ServiceProvider(TtsService.class)
public class TtsManager implements TtsService, TtsListener,
    LoginService.LoginStateListener {

    /**
     * Keyed by the caller's listener so adding the same listener again replaces its adapter
     * instead of duplicating it; concurrent so callbacks can iterate while listeners change.
     */
    public Map<TtsService.SpeechListener, ListenerAdapter> listeners = new ConcurrentHashMap<TtsService.SpeechListener, ListenerAdapter>();

    public TtsManager() {
        // Engine is initialised before this instance is registered as a listener, so no callback
        // arrives before init.
        TtsEngine.init(TtsLog.getSettings());
        TtsLog.setListener(this);
        LoginService.getInstance().addLoginStateListener(this);
    }

    @Override
    public void setTime(int time) {
        TtsEngine.setTime(time);
    }

    @Override
    public boolean isSpeaking() {
        return TtsEngine.isSpeaking();
    }

    // Maps the engine's speaker state code to the service's state value
    @Override
    public int convertState(int state) {
        int speechState;
        switch (state) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                // Any code above 4, not only 5, maps to 4; zero and negative codes fall back to 0,
                // the same value as code 1.
                if (state == 5 || state >= 1) {
                    speechState = 4;
                } else {
                    speechState = 0;
                }
        }
        return speechState;
    }

    @Override
    public void setParameter(int type, @Nullable String value) {
        TtsEngine.setParameter(type, value);
    }

    @Override
    public int cancel(@Nullable Object key, int action) {
        return TtsEngine.cancel(key, toPriority(action));
    }

    @Override
    public int speakText(@Nullable Object key, @TtsService.PriorityLevel int priority, @NonNull TtsService.SpeakCallback callback, @Nullable String txt, @Nullable String scene) {
        return TtsEngine.speakText(key, toPriority(priority), new TaskCallbackAdapter(callback), txt, null, scene);
    }

    @Override
    public int speak(@Nullable Object key, int priority, @NonNull TtsService.SpeakCallback callback) {
        return TtsEngine.speak(key, toPriority(priority), new TaskCallbackAdapter(callback));
    }

    @Override
    public int speak(@Nullable Object key_, @NonNull TtsService.SpeakCallback callback_) {
        // Without an explicit priority, speech is queued as priority 1, which maps to PUSH_MSG.
        return TtsEngine.speak(key_, toPriority(1), new TaskCallbackAdapter(callback_));
    }

    @Override
    public int speakTextWithCode(@Nullable Object key_, @TtsService.PriorityLevel int priority_, @NonNull TtsService.SpeakCallback callback_, @Nullable String txt, @Nullable String code) {
        return TtsEngine.speakTextWithCode(key_, toPriority(priority_), new TaskCallbackAdapter(callback_), txt, code);
    }

    @Override
    public int cancel(@Nullable Object key_) {
        return TtsEngine.cancel(key_);
    }

    @Override
    public int playTextWithCode(@Nullable Object key_, @TtsService.PriorityLevel int priority_, @NonNull TtsService.SpeakCallback callback_, @Nullable String txt, @Nullable String code) {
        return TtsEngine.playTextWithCode(key_, toPriority(priority_), new TaskCallbackAdapter(callback_), txt, code);
    }

    /**
     * Unknown levels outside -1..4 become INVALID rather than throwing, e.g. 7 gives INVALID.
     */
    public final Priority toPriority(@TtsService.PriorityLevel int androidPriority) {
        switch (androidPriority) {
            case -1:
                return Priority.INVALID;
            case 0:
                return Priority.MANUAL;
            case 1:
                return Priority.PUSH_MSG;
            case 2:
                return Priority.NAVI;
            case 3:
                return Priority.ORDER;
            case 4:
                return Priority.PUSH_MSG_HP; //高优先级
            default:
                return Priority.INVALID;
        }
    }

    @Override
    public void setStrategy(int strategy) {
        TtsEngine.setStrategy(strategy);
    }

    @Override
    public int speakDirect(@Nullable String txt, boolean b, @Nullable String s, @Nullable String code, @NonNull TtsService.SpeakCallback callback) {
        return TtsEngine.speakDirect(txt, b, s, code, new TaskCallbackAdapter(callback));
    }

    @Override
    public void stopAll() {
        TtsEngine.stopAll();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Logging out stops all speech; logging in does nothing here.
        if (!isLogin) {
            stopAll();
        }
    }

    @Override
    public void setConfig(int config) {
        TtsEngine.setConfig(config);
    }

    @Override
    public void addListener(TtsService.SpeechListener listener) {
        if (listener != null) {
            listeners.put(listener, new ListenerAdapter(listener));
            // Re-registers this instance with the engine on every add; repeated calls are harmless
            // because the same object is set each time.
            if (listeners.entrySet().size() > 0) {
                TtsEngine.setListener(this);
            }
        }
    }

    @Override
    public void removeListener(TtsService.SpeechListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            // Engine callbacks are detached once the last listener is gone, so events stop being
            // forwarded until a new listener is added.
            if (listeners.entrySet().size() <= 0) {
                TtsEngine.setListener(null);
            }
        }
    }

    @Override
    public void release() {
        TtsEngine.release();
    }

    @Override
    public void onStart(int taskId) {
        // Fan-out to every registered listener; the concurrent map lets a listener remove itself
        // during this loop without failing.
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onStart(taskId);
        }
    }

    @Override
    public void onData(int taskId, byte[] data, int samples) {
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onData(taskId, data, samples);
        }
    }

    @Override
    public void onPause(int taskId) {
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onPause(taskId);
        }
    }

    @Override
    public void onResume(int taskId) {
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onResume(taskId);
        }
    }

    @Override
    public void onStop(int taskId) {
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onStop(taskId);
        }
    }

    @Override
    public void onError(int result) {
        for (Map.Entry<TtsService.SpeechListener, ListenerAdapter> entry : listeners.entrySet()) {
            entry.getValue().onError(result);
        }
    }

    /**
     * Forwards engine events to one service listener, skipping silently if it is null.
     */
    public static class ListenerAdapter implements TtsListener {
        public TtsService.SpeechListener mListener;

        public ListenerAdapter(TtsService.SpeechListener listener) {
            mListener = listener;
        }

        @Override
        public void onStart(int taskId) {
            if (mListener != null) {
                mListener.onStart(taskId);
            }
        }

        @Override
        public void onData(int taskId, byte[] data, int samples) {
            if (mListener != null) {
                mListener.onData(taskId, data, samples);
            }
        }

        @Override
        public void onPause(int taskId) {
            if (mListener != null) {
                mListener.onPause(taskId);
            }
        }

        @Override
        public void onResume(int taskId) {
            if (mListener != null) {
                mListener.onResume(taskId);
            }
        }

        @Override
        public void onStop(int taskId) {
            if (mListener != null) {
                mListener.onStop(taskId);
            }
        }

        @Override
        public void onError(int result) {
            if (mListener != null) {
                mListener.onError(result);
            }
        }
    }

    /**
     * Wraps a caller's SpeakCallback for the engine; a null callback is tolerated and events are
     * dropped.
     */
    public static class TaskCallbackAdapter implements TtsTaskCallback {

        public TtsService.SpeakCallback mCallback;

        public TaskCallbackAdapter(TtsService.SpeakCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onStart(int taskId) {
            if (mCallback != null) {
                mCallback.onStart(taskId);
            }
        }

        @Override
        public void onComplete(int taskId) {
            if (mCallback != null) {
                mCallback.onComplete(taskId);
            }
        }

        @Override
        public void onCancel(int taskId) {
            if (mCallback != null) {
                mCallback.onCancel(taskId);
            }
        }

        @Override
        public void onProgress(int index) {
            if (mCallback != null) {
                mCallback.onProgress(index);
            }
        }

        @Override
        public void onResult(boolean isSal) {
            // A boolean result carries no task id, so completion or cancel is reported with task
            // id 0.
            if(isSal) {
                onComplete(0);
            } else {
                onCancel(0);
            }
        }
    }
}
