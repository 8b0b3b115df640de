package com.didi.sdk.business.view;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.BusinessCallbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Who wants to hear that the home view was refreshed (told {@link BusinessApi#EVENT_REFRESH}). */
public final class HomeViewManager {

    private static final HomeViewManager INSTANCE = new HomeViewManager();

    private final List<BusinessCallbacks.StateCallback> listeners = new CopyOnWriteArrayList<>();

    private HomeViewManager() {
    }

    public static HomeViewManager getInstance() {
        return INSTANCE;
    }

    public void addListener(BusinessCallbacks.StateCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(BusinessCallbacks.StateCallback listener) {
        listeners.remove(listener);
    }

    public void notifyRefreshed() {
        for (BusinessCallbacks.StateCallback listener : listeners) {
            listener.onOnlineStateChanged(BusinessApi.EVENT_REFRESH);
        }
    }
}
