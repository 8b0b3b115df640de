package com.didi.sdk.business.core.home.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the home page that the driver's state changed (online, offline), so it reloads. */
public final class HomeStateNotifier {

    private static final HomeStateNotifier INSTANCE = new HomeStateNotifier();

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private HomeStateNotifier() {
    }

    public static HomeStateNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Runnable listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyStateChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
