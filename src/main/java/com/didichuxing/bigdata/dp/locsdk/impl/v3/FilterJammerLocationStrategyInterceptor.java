package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didi.flp.utils.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Spots jammed (drifting) satellite fixes: between start and stop it follows the fixes of the
 * GPS/FLP unifier, and a fix that lies farther from the one before than MAX_SPEED_MPS allows in
 * the time between them marks the position as drifting, until a fix fits the last good one again. The check is on
 * while the jammer strategy toggle is (read again by updateLocalConfig).
 */
public final class FilterJammerLocationStrategyInterceptor implements LocationUpdateInternalListener {

    /** 100 m/s (360 km/h): no car moves faster. */
    public static final float MAX_SPEED_MPS = 100f;

    private static FilterJammerLocationStrategyInterceptor instance;

    private volatile boolean strategyEnabled;
    private volatile boolean drifting;
    private DIDILocation last;
    private boolean started;

    private FilterJammerLocationStrategyInterceptor() {
        updateLocalConfig();
    }

    public static synchronized FilterJammerLocationStrategyInterceptor getInstance(Context context) {
        if (instance == null) {
            instance = new FilterJammerLocationStrategyInterceptor();
        }
        return instance;
    }

    /** Reads the jammer strategy toggle again. */
    public void updateLocalConfig() {
        strategyEnabled = Boolean.TRUE.equals(ApolloProxy.getInstance().isJammerStrategyEnabled());
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            GPSFLPUnifier.getInstance().addExternalListener(this);
        }
    }

    public synchronized void stop() {
        if (started) {
            started = false;
            GPSFLPUnifier.getInstance().removeExternalListener(this);
            last = null;
            drifting = false;
        }
    }

    public boolean isDrifting() {
        return strategyEnabled && drifting;
    }

    @Override
    public synchronized void onLocationUpdate(DIDILocation location, long delay) {
        if (location == null) {
            return;
        }
        if (last != null) {
            long dt = location.getTime() - last.getTime();
            float dist = last.distanceTo(location);
            boolean jump = dt <= 0 ? dist > MAX_SPEED_MPS : dist / (dt / 1000f) > MAX_SPEED_MPS;
            if (jump != drifting) {
                LogHelper.log("jammer drifting=" + jump + " dist=" + dist + " dt=" + dt);
            }
            drifting = jump;
            if (jump) {
                return;
            }
        }
        last = location;
    }

    @Override
    public void onError(ErrInfo error, long delay) {
    }
}
