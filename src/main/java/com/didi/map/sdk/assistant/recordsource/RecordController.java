package com.didi.map.sdk.assistant.recordsource;

import android.content.Context;

import java.util.Map;

/**
 * The voice assistant's hold on the microphone: recording from start or wake until paused, stopped or released;
 * a released recorder comes back only on refresh, which opens it again.
 */
public class RecordController {
    public Context context;
    public boolean recording;
    public boolean released;

    public void init(Context context) {
        this.context = context;
        released = false;
    }

    public void start(Map params) {
        recording = context != null && !released;
    }

    public void wakeUp(Map params) {
        start(params);
    }

    public void pause() {
        recording = false;
    }

    public void stop() {
        recording = false;
    }

    public void release() {
        recording = false;
        released = true;
    }

    public void refresh() {
        released = false;
        start(null);
    }

    public void unInit() {
        recording = false;
        context = null;
    }

    public boolean isRecording() {
        return recording;
    }
}
