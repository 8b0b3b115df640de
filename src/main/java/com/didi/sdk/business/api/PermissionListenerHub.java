package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners each foreground change of the app (1 in front, 2 in the back), after which a
 * permission asked for in the system settings may have changed.
 */
public final class PermissionListenerHub {

    private static final PermissionListenerHub INSTANCE = new PermissionListenerHub();

    private final List<PermissionApi.StateListener> listeners = new CopyOnWriteArrayList<>();

    private PermissionListenerHub() {
        ForegroundManager.getInstance().addListener(state -> {
            for (PermissionApi.StateListener listener : listeners) {
                listener.onStateChanged(state);
            }
        });
    }

    public static PermissionListenerHub getInstance() {
        return INSTANCE;
    }

    public void addListener(PermissionApi.StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PermissionApi.StateListener listener) {
        listeners.remove(listener);
    }
}
