package com.didi.sdk.business.core.carstatus;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;

/**
 * Wraps an ICarStatusListener so the manager can store every listener as one type and derive the
 * success flag from a raw response.
 */
class CarStatusAdapter implements CarStatusManager.ICarStatusListener {
    public final CarStatusManager.ICarStatusListener listener;

    public CarStatusAdapter(CarStatusManager.ICarStatusListener listener) {
        this.listener = listener;
    }

    public CarStatusAdapter() {
        this(null);
    }

    public void notifyStartOff(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        // Success means a non-null response with errno 0; a null response always reports failure
        // and passes null through.
        onStartOff(response != null && response.errno == 0, response);
    }

    @Override
    public final void onStartOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onStartOff(success, response);
        }
    }

    public void notifyEndOff(OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        // Same rule as start-off: only a non-null response with errno 0 counts as success.
        onEndOff(response != null && response.errno == 0, response);
    }

    @Override
    public final void onEndOff(boolean success, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse response) {
        if (listener != null) {
            listener.onEndOff(success, response);
        }
    }
}
