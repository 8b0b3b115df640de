// Stand-in for the speech SDK's server: one per process, creating named clients through the app's rg0.AssistantClientFactory.
package com.xiaoju.didispeech.client;

import android.content.Context;

import com.xiaoju.didispeech.factory.AssistantClient;
import com.xiaoju.didispeech.proxy.AssistantClientType;

import rg0.AssistantClientFactory;

public final class DriverSpeechServer {

    private static volatile DriverSpeechServer instance;

    private final AssistantClientFactory factory = new AssistantClientFactory();

    private DriverSpeechServer() {
    }

    public static DriverSpeechServer getInstance(Context context) {
        if (instance == null) {
            synchronized (DriverSpeechServer.class) {
                if (instance == null) {
                    instance = new DriverSpeechServer();
                }
            }
        }
        return instance;
    }

    public AssistantClient createClient(String name) throws IllegalAccessException, InstantiationException {
        return factory.create(AssistantClientType.of(name));
    }
}
