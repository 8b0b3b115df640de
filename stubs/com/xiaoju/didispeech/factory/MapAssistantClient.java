// Stand-in for the speech SDK's map assistant client (a recognizer is not rebuilt): reports ready on start, record end on stop.
package com.xiaoju.didispeech.factory;

import com.xiaoju.didispeech.client.DriverSpeechListener;

import java.util.Map;

public class MapAssistantClient implements AssistantClient {

    public static final int STATUS_READY = 1001;
    public static final int STATUS_RECORD_END = 1005;

    private DriverSpeechListener listener;

    @Override
    public void start(DriverSpeechListener listener, Map params) {
        open(listener);
    }

    @Override
    public void startAsr(DriverSpeechListener listener, Map params) {
        open(listener);
    }

    private void open(DriverSpeechListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onEventStatusChange(STATUS_READY, null);
        }
    }

    @Override
    public void stop() {
        DriverSpeechListener l = listener;
        listener = null;
        if (l != null) {
            l.onEventStatusChange(STATUS_RECORD_END, null);
        }
    }

    @Override
    public void cancel() {
        listener = null;
    }

    @Override
    public void release() {
        listener = null;
    }
}
