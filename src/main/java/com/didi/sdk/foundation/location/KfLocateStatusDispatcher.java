package com.didi.sdk.foundation.location;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.LocationHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceRegistry;

/**
 * <p>位置服务启停状态回调分发
 */
class KfLocateStatusDispatcher {
    /**
     * Fans locate start and stop events out to listeners added at runtime and to those loaded
     * through ServiceRegistry.
     */
    public static final String TAG = "KfLocateStatusDispatcher";

    public final Set<LocationHolder.LocateStatusListener> dynamicListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<LocationHolder.LocateStatusListener, Boolean>());

    public final ServiceRegistry<LocationHolder.LocateStatusListener> staticListeners =
            ServiceRegistry.load(LocationHolder.LocateStatusListener.class);

    public KfLocateStatusDispatcher() {
        for (LocationHolder.LocateStatusListener listener : staticListeners) {
            AppLogger.getLogger().log(TAG, "添加定位启停监听（静态注册）：" + listener.getClass().getName());
        }
    }

    public void notifyStop() {
        dispatch(false);
    }

    public void notifyStart() {
        dispatch(true);
    }

    public void removeDynamicListener(LocationHolder.LocateStatusListener listener) {
        AppLogger.getLogger().log(TAG, "移除定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.remove(listener);
    }

    public final void dispatch(boolean isStart) {
        // Iterates over a snapshot, so a listener may add or remove listeners during dispatch
        // without affecting this round.
        List<LocationHolder.LocateStatusListener> dynamic = new ArrayList<>(dynamicListeners);
        for (LocationHolder.LocateStatusListener listener : dynamic) {
            if (isStart) {
                listener.onLocateStart();
            } else {
                listener.onLocateStop();
            }
        }

        // Runtime listeners are always notified before the statically registered ones.
        for (LocationHolder.LocateStatusListener listener : staticListeners) {
            if (isStart) {
                listener.onLocateStart();
            } else {
                listener.onLocateStop();
            }
        }
    }

    /**
     * The set ignores duplicates, so adding the same listener twice still gives one callback per
     * event.
     */
    public void addDynamicListener(LocationHolder.LocateStatusListener listener) {
        AppLogger.getLogger().log(TAG, "添加定位启停监听（动态注册）：" + listener.getClass().getName());
        dynamicListeners.add(listener);
    }

    /** Tells the listeners whether locating runs now. */
    public void notifyCurrentStatus() {
        dispatch(CityInfo.getInstance().isLocating());
    }

    /** Tells the listeners that locating stopped and forgets the dynamic ones. */
    public void clear() {
        notifyStop();
        dynamicListeners.clear();
    }
}
