package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/** Passes switch state changes (1 on, 2 off) to the registered callbacks. */
public final class SwitchStateDispatcher {

    private static final SwitchStateDispatcher INSTANCE = new SwitchStateDispatcher();

    private final CopyOnWriteArrayList<SwitchStateApi.Callback> callbacks = new CopyOnWriteArrayList<>();

    private SwitchStateDispatcher() {
    }

    public static SwitchStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void addCallback(SwitchStateApi.Callback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeCallback(SwitchStateApi.Callback callback) {
        callbacks.remove(callback);
    }

    public void dispatch(int stateType) {
        for (SwitchStateApi.Callback callback : callbacks) {
            callback.onStateChanged(stateType);
        }
    }
}
