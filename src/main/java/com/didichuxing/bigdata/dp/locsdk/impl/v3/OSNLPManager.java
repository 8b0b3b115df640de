package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

/**
 * The system network-location provider: between start and stop it takes fixes of
 * LocationManager's network provider and keeps the last one, the strategies' fallback when the
 * own network location fails.
 */
public class OSNLPManager {

    public static final long INTERVAL_MS = 10_000L;

    private static final OSNLPManager INSTANCE = new OSNLPManager();

    public static OSNLPManager getInstance() {
        return INSTANCE;
    }

    private Context appContext;
    private LocationManager locationManager;
    private volatile OSLocationWrapper lastWrapper;
    private boolean started;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                lastWrapper = new OSLocationWrapper(location, System.currentTimeMillis());
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private OSNLPManager() {
    }

    /** Binds to the application's LocationManager (again, for another application, while stopped). */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (appContext == null || (appContext != app && !started)) {
            appContext = app;
            locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (started || locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, INTERVAL_MS, 0f, listener,
                    Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null && lastWrapper == null) {
                lastWrapper = new OSLocationWrapper(last, System.currentTimeMillis());
            }
            started = true;
        } catch (RuntimeException e) {
            // No permission or no network provider.
            LogHelper.log("os nlp start failed: " + e.getMessage());
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        try {
            locationManager.removeUpdates(listener);
        } catch (RuntimeException e) {
            LogHelper.log("os nlp stop failed: " + e.getMessage());
        }
        started = false;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /** The last system network fix, or null. */
    public OSLocationWrapper getLocation() {
        return lastWrapper;
    }

    public OSLocationWrapper getLastLocation() {
        return lastWrapper;
    }

    public OSLocationWrapper getLastWrapper() {
        return lastWrapper;
    }
}
