package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Tells its listeners when the app moves to the foreground (1) or background (2). */
public final class ForegroundManager {

    private static final ForegroundManager INSTANCE = new ForegroundManager();

    private final Map<ForegroundState.Listener, AppHub.StateObserver> observers = new ConcurrentHashMap<>();

    private ForegroundManager() {
    }

    public static ForegroundManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ForegroundState.Listener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        AppHub.StateObserver observer = listener::onForegroundStateChanged;
        observers.put(listener, observer);
        AppHub.addObserver(observer);
    }

    public void removeListener(ForegroundState.Listener listener) {
        if (listener == null) {
            return;
        }
        AppHub.StateObserver observer = observers.remove(listener);
        if (observer != null) {
            AppHub.removeObserver(observer);
        }
    }

    public int getState() {
        return AppHub.state();
    }
}
