package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * 单次定位监听管理器
 *
 */
public class OnceListenerManager {

    public WeakReference<IDIDILocationManager> managerRef;
    public final HashSet<DIDILocationListener> listeners;
    public final DIDILocationListener internalListener;
    public final DIDILocationUpdateOption updateOption;

    public void setOptionKey(String key) {
        updateOption.setKey(key);
    }

    /**
     * True only for the shared internal listener while at least one caller is still waiting.
     */
    public boolean isActiveListener(DIDILocationListener listener) {
        return (listener == internalListener) && listeners.size() > 0;
    }

    public boolean isEmpty() {
        return listeners.size() == 0;
    }

    /**
     * A listener added twice is kept once, since the set ignores duplicates.
     */
    public void addListener(DIDILocationListener listener) {
        listeners.add(listener);
    }

    public DIDILocationListener getInternalListener() {
        return internalListener;
    }

    public OnceListenerManager(@NonNull IDIDILocationManager manager) {
        managerRef = new WeakReference<>(manager);
        listeners = new HashSet<>();
        // Every result or error goes to all waiting listeners once, then reset() drops them, so
        // each added listener hears at most one callback.
        internalListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                notifyLocationChanged(location);
                reset();
            }

            @Override
            public void onStatusUpdate(String provider, int status, String msg) {

            }

            @Override
            public void onLocationError(int type, ErrInfo msg) {
                notifyLocationError(type, msg);
                reset();
            }
        };

        // The option object comes from the manager and is changed in place, so the manager sees
        // the high-frequency interval and once flag too.
        this.updateOption = manager.getUpdateOption();
        //使用高频间隔模式
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setOnceLocation(true);
    }

    /**
     * Clears the waiters and the option key before unregistering; without a live manager only the
     * local state is cleared.
     */
    public void reset() {
        listeners.clear();
        this.updateOption.setKey(null);
        final IDIDILocationManager manager = managerRef.get();
        if (null != manager) {
            manager.removeLocationUpdates(this.internalListener);
        }
    }

    public void notifyLocationChanged(DIDILocation location) {
        if (null != this.listeners) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }
    }

    public void notifyLocationError(int type, ErrInfo msg) {
        if (null != this.listeners) {
            for (DIDILocationListener listener : listeners) {
                listener.onLocationError(type, msg);
            }
        }
    }

    public DIDILocationUpdateOption getUpdateOption() {
        return updateOption;
    }

    public String getOptionKey() {
        return updateOption.getKey();
    }
}
