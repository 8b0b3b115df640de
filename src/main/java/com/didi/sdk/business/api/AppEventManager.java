package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Delivers foreground/background changes to {@link AppEventApi.Listener}s. */
public final class AppEventManager {

    private static final AppEventManager INSTANCE = new AppEventManager();

    private final Map<AppEventApi.Listener, AppHub.StateObserver> observers = new ConcurrentHashMap<>();

    private AppEventManager() {
    }

    public static AppEventManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AppEventApi.Listener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        AppHub.StateObserver observer = listener::onAppStateChanged;
        observers.put(listener, observer);
        AppHub.addObserver(observer);
    }
}
