package com.didi.sdk.business.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The speech service used when no engine is registered: it keeps and logs each text, and reports it done. */
public final class TtsRecorder implements TtsService {

    /** One text that would have been spoken. */
    public static final class Spoken {
        public final int taskId;
        public final int priority;
        public final String text;

        Spoken(int taskId, int priority, String text) {
            this.taskId = taskId;
            this.priority = priority;
            this.text = text;
        }
    }

    private final List<Spoken> spoken = new ArrayList<>();
    private final List<SpeechListener> listeners = new CopyOnWriteArrayList<>();
    private int nextId = 1;

    public synchronized List<Spoken> getSpoken() {
        return new ArrayList<>(spoken);
    }

    private int say(int priority, SpeakCallback callback, String text) {
        int id;
        synchronized (this) {
            id = nextId++;
            spoken.add(new Spoken(id, priority, text));
        }
        Log.i("TtsRecorder", "speak[" + priority + "] " + text);
        for (SpeechListener l : listeners) {
            l.onStart(id);
        }
        if (callback != null) {
            callback.onStart(id);
            callback.onComplete(id);
        }
        for (SpeechListener l : listeners) {
            l.onStop(id);
        }
        return id;
    }

    @Override
    public void setTime(int time) {
    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    @Override
    public int convertState(int state) {
        return state;
    }

    @Override
    public void setParameter(int type, String value) {
    }

    @Override
    public int cancel(Object key, int action) {
        return 0;
    }

    @Override
    public int speakText(Object key, int priority, SpeakCallback callback, String txt, String scene) {
        return say(priority, callback, txt);
    }

    @Override
    public int speak(Object key, int priority, SpeakCallback callback) {
        return say(priority, callback, key == null ? null : String.valueOf(key));
    }

    @Override
    public int speak(Object key, SpeakCallback callback) {
        return speak(key, 1, callback);
    }

    @Override
    public int speakTextWithCode(Object key, int priority, SpeakCallback callback, String txt, String code) {
        return say(priority, callback, txt);
    }

    @Override
    public int cancel(Object key) {
        return 0;
    }

    @Override
    public int playTextWithCode(Object key, int priority, SpeakCallback callback, String txt, String code) {
        return say(priority, callback, txt);
    }

    @Override
    public void setStrategy(int strategy) {
    }

    @Override
    public int speakDirect(String txt, boolean b, String s, String code, SpeakCallback callback) {
        return say(1, callback, txt);
    }

    @Override
    public void stopAll() {
    }

    @Override
    public void setConfig(int config) {
    }

    @Override
    public void addListener(SpeechListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SpeechListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        listeners.clear();
    }
}
