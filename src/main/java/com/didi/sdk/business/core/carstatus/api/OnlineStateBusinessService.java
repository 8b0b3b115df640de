package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.carstatus.CarStatusService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the driver's online state and tells the registered listeners when it changes. Start-on and
 * end-off go to the server through the car-status manager, whose successful answers come back
 * through setOnline.
 */
public final class OnlineStateBusinessService implements OnlineStateBusinessServiceProvider {

    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

    private final List<OnlineStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean online;
    private volatile EndOffParams endOffParams;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public boolean isDriverOnline() {
        return isOnline();
    }

    @Override
    public void startOn() {
        CarStatusService.startOff();
    }

    @Override
    public void endOff(EndOffParams params) {
        endOffParams = params;
        CarStatusService.endOff(params != null ? params : EndOffParams.create());
    }

    public void endOffline(EndOffParams params) {
        endOff(params);
    }

    @Override
    public void endOffAsync(EndOffParams params, Callback<EndOffResult> callback) {
        try {
            endOff(params);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(new EndOffResult(online));
        }
    }

    @Nullable
    @Override
    public EndOffParams getEndOffParams() {
        return endOffParams;
    }

    /**
     * Sets the state and notifies every listener, even when unchanged (a repeated end-off is
     * still reported).
     */
    public void setOnline(boolean online, boolean bySetOnline, @Nullable Bundle args) {
        this.online = online;
        for (OnlineStateListener listener : listeners) {
            if (online) {
                listener.onStartOff(bySetOnline, args);
            } else {
                listener.onEndOff(bySetOnline, args);
            }
        }
    }

    @Override
    public void addOnlineStateListener(OnlineStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void registerOnlineStateListener(OnlineStateListener listener) {
        addOnlineStateListener(listener);
    }

    public void registerListener(OnlineStateListener listener) {
        addOnlineStateListener(listener);
    }

    public void addListener(OnlineStateListener listener) {
        addOnlineStateListener(listener);
    }

    @Override
    public void removeOnlineStateListener(OnlineStateListener listener) {
        listeners.remove(listener);
    }

    /** What an end-off carried, for the listeners (event_type, category, type, force). */
    public static Bundle toBundle(@Nullable EndOffParams params) {
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("event_type", params.eventType);
        bundle.putInt("category", params.category);
        bundle.putInt("type", params.type);
        bundle.putBoolean("force", params.force);
        return bundle;
    }
}
