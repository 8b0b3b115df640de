package com.didi.sdk.business.core.home.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Asks the home card views to draw themselves again; the card host registers as a listener. */
public final class HomeCardApi {

    private static final HomeCardApi INSTANCE = new HomeCardApi();

    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    private HomeCardApi() {
    }

    public static HomeCardApi instance() {
        return INSTANCE;
    }

    public void addRefreshListener(Runnable listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRefreshListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
