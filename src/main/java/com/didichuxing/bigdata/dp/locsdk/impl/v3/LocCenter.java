package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One locating session of DIDILocationManagerImpl: runs the strategy made by
 * LocationStrategyFactory, takes its live fixes and asks it for a fix every interval (the shortest
 * interval any listener wants, first after one interval), keeps the last fix in LocationStorage and hands each fix to every listener whose own
 * interval has passed. Errors go to every listener. All listener work runs on
 * ThreadDispatcher.getDefault().
 */
public class LocCenter {

    /** A fix this much earlier than a listener's interval still counts as due (timer jitter). */
    public static final long INTERVAL_TOLERANCE_MS = 100L;

    public final Context appContext;
    public final boolean first;
    public final boolean inDegrade;
    public final String sessionId = UUID.randomUUID().toString();
    public final List<LocationListenerWrapper> listeners = new CopyOnWriteArrayList<>();

    public ILocationStrategy strategy;
    public volatile DIDILocation lastOutput;
    public volatile int errorCode;
    public volatile boolean started;
    /** Shortest interval of the listeners, ms. */
    public volatile long interval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    public final LocationUpdateInternalListener liveListener = new LocationUpdateInternalListener() {
        @Override
        public void onLocationUpdate(DIDILocation location, long delay) {
            postLocation(location);
        }

        @Override
        public void onError(ErrInfo error, long delay) {
            postError(error == null ? 0 : error.getErrNo(), error);
        }
    };

    public final LocConfessor.RetrieveLocationCallback locateCallback = new LocConfessor.RetrieveLocationCallback() {
        @Override
        public void onLocationChanged(DIDILocation location) {
            postLocation(location);
        }

        @Override
        public void onLocationError(int code, ErrInfo errInfo) {
            postError(code, errInfo);
        }
    };

    public final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (!started || strategy == null) {
                return;
            }
            strategy.refreshConfig(interval);
            strategy.locate(locateCallback);
            ThreadDispatcher.getDefault().postDelayed(this, interval);
        }
    };

    public LocCenter(@NonNull Context context, boolean first, boolean inDegrade) {
        this.appContext = context.getApplicationContext();
        this.first = first;
        this.inDegrade = inDegrade;
    }

    /** Adds the listener and, the first time, makes and starts the strategy and the locate loop. */
    public synchronized void start(@NonNull LocationListenerWrapper listener) {
        addListener(listener);
        if (started) {
            return;
        }
        // 1: fixes are wanted in GCJ-02, the coordinates the app works in.
        strategy = LocationStrategyFactory.getInstance().createStrategy(appContext, 1, inDegrade);
        strategy.setListener(liveListener);
        strategy.init();
        strategy.setInterval(interval);
        strategy.start();
        started = true;
        Utils.locServiceStarted = true;
        LogHelper.log("LocCenter start, first:" + first + ", degrade:" + inDegrade + ", session:" + sessionId);
        // The first request waits one interval: the strategy's live fixes come first.
        ThreadDispatcher.getDefault().postDelayed(loop, interval);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Utils.locServiceStarted = false;
        ThreadDispatcher.getDefault().removeCallbacks(loop);
        strategy.stop();
        strategy.destroy();
        strategy = null;
        listeners.clear();
        LogHelper.log("LocCenter stop, session:" + sessionId);
    }

    /** A listener that is already here keeps one entry, with the new option. */
    public void addListener(@NonNull LocationListenerWrapper wrapper) {
        removeWrapperOf(wrapper.getListener());
        listeners.add(wrapper);
        updateInterval();
    }

    public void removeListener(DIDILocationListener listener) {
        removeWrapperOf(listener);
        updateInterval();
    }

    private void removeWrapperOf(DIDILocationListener listener) {
        for (LocationListenerWrapper w : listeners) {
            if (w.getListener() == listener) {
                listeners.remove(w);
            }
        }
    }

    private void updateInterval() {
        long min = Long.MAX_VALUE;
        for (LocationListenerWrapper w : listeners) {
            min = Math.min(min, w.getOption().getInterval());
        }
        long next = min == Long.MAX_VALUE ? DIDILocationUpdateOption.IntervalMode.NORMAL.getValue() : min;
        if (next != interval) {
            interval = next;
            ILocationStrategy s = strategy;
            if (s != null) {
                s.setInterval(next);
            }
        }
    }

    public List<LocationListenerWrapper> getListeners() {
        return new ArrayList<>(listeners);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    public DIDILocation getLastOutput() {
        return lastOutput;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The module keys of the listeners, joined by '|'. */
    public String getBizId() {
        List<String> keys = new ArrayList<>();
        for (LocationListenerWrapper w : listeners) {
            String key = w.getOption().getModuleKey();
            if (!TextUtils.isEmpty(key) && !keys.contains(key)) {
                keys.add(key);
            }
        }
        return TextUtils.join("|", keys);
    }

    private void postLocation(final DIDILocation location) {
        if (location == null) {
            return;
        }
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                onLocation(location);
            }
        });
    }

    private void postError(final int code, final ErrInfo errInfo) {
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                onError(code, errInfo);
            }
        });
    }

    /** Stores the fix and gives it to each listener whose interval has passed since its last fix. */
    public void onLocation(@NonNull DIDILocation location) {
        if (!started) {
            return;
        }
        lastOutput = location;
        errorCode = 0;
        LocationStorage.getInstance().updateCurrentLocation(location, "LocCenter");
        long now = SystemClock.elapsedRealtime();
        for (LocationListenerWrapper w : listeners) {
            if (w.lastNotifyTime != 0
                    && now - w.lastNotifyTime < w.getOption().getInterval() - INTERVAL_TOLERANCE_MS) {
                continue;
            }
            w.lastNotifyTime = now;
            if (w.getListener() == Config.mNaviLocListener) {
                LocOutToNavOmegaUtils.count(location.isValid());
            }
            w.getListener().onLocationChanged(location);
        }
    }

    public void onError(int code, ErrInfo errInfo) {
        if (!started) {
            return;
        }
        errorCode = code;
        for (LocationListenerWrapper w : listeners) {
            w.getListener().onLocationError(code, errInfo);
        }
    }
}
