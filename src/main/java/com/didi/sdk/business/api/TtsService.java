package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * The speech service: texts are queued by priority and spoken by the registered engine (found through
 * META-INF/services); without one, {@link TtsRecorder} keeps what would have been said.
 */
public interface TtsService {

    /** -1 invalid, 0 manual, 1 push message, 2 navigation, 3 order, 4 urgent push message. */
    @IntDef({-1, 0, 1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface PriorityLevel {
    }

    /** Progress of one spoken task. */
    interface SpeakCallback {
        void onStart(int taskId);

        void onComplete(int taskId);

        void onCancel(int taskId);

        void onProgress(int index);
    }

    /** Follows everything the engine plays. */
    interface SpeechListener {
        void onStart(int taskId);

        void onData(int taskId, byte[] data, int samples);

        void onPause(int taskId);

        void onResume(int taskId);

        void onStop(int taskId);

        void onError(int result);
    }

    static TtsService getInstance() {
        return Holder.INSTANCE;
    }

    final class Holder {
        static final TtsService INSTANCE = find();

        private Holder() {
        }

        private static TtsService find() {
            Iterator<TtsService> it = ServiceLoader.load(TtsService.class).iterator();
            return it.hasNext() ? it.next() : new TtsRecorder();
        }
    }

    /** Speaks a text at push-message priority. */
    default int speak(String text) {
        return speakText(null, 1, new SpeakCallback() {
            @Override
            public void onStart(int taskId) {
            }

            @Override
            public void onComplete(int taskId) {
            }

            @Override
            public void onCancel(int taskId) {
            }

            @Override
            public void onProgress(int index) {
            }
        }, text, null);
    }

    /** Stops the task with this id. */
    default int stop(int taskId) {
        return cancel(taskId);
    }

    void setTime(int time);

    boolean isSpeaking();

    int convertState(int state);

    void setParameter(int type, String value);

    int cancel(Object key, int action);

    int speakText(Object key, @PriorityLevel int priority, SpeakCallback callback, String txt, String scene);

    int speak(Object key, int priority, SpeakCallback callback);

    int speak(Object key, SpeakCallback callback);

    int speakTextWithCode(Object key, @PriorityLevel int priority, SpeakCallback callback, String txt, String code);

    int cancel(Object key);

    int playTextWithCode(Object key, @PriorityLevel int priority, SpeakCallback callback, String txt, String code);

    void setStrategy(int strategy);

    int speakDirect(String txt, boolean b, String s, String code, SpeakCallback callback);

    void stopAll();

    void setConfig(int config);

    void addListener(SpeechListener listener);

    void removeListener(SpeechListener listener);

    void release();
}
