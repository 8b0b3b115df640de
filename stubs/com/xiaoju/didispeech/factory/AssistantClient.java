// Stand-in for the speech SDK's assistant client: start/wake-up ASR sessions reporting to a DriverSpeechListener.
package com.xiaoju.didispeech.factory;

import com.xiaoju.didispeech.client.DriverSpeechListener;

import java.util.Map;

public interface AssistantClient {

    void start(DriverSpeechListener listener, Map params);

    void startAsr(DriverSpeechListener listener, Map params);

    void stop();

    void cancel();

    void release();
}
