package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The system GNSS receiver: while listeners exist it takes GPS fixes from LocationManager (every
 * second, or every set interval in the power-saving mode), keeps the last fix and the satellite
 * status, and hands each fix to its listeners. A fix stays usable as the cache for the cache time
 * (the interval of the power-saving mode, else 3 s).
 */
public class GpsManager {

    public static final int GPS_STATE_UNAVAILABLE = 0;
    public static final int GPS_STATE_SEARCHING = 1;
    public static final int GPS_STATE_FIXED = 2;

    public static final long DEFAULT_INTERVAL_MS = 1000L;
    public static final long DEFAULT_CACHE_TIME_MS = 3000L;

    /**
     * Listener of GPS fixes. Callers name the callback differently; each fix is handed to all four
     * names, and a listener implements the one it uses.
     */
    public interface GPSListener {
        default void onLocationChanged(OSLocationWrapper wrapper) {
        }

        default void onLocation(OSLocationWrapper wrapper) {
        }

        default void onGpsLocationChanged(OSLocationWrapper wrapper) {
        }

        default void onGpsChanged(OSLocationWrapper wrapper) {
        }
    }

    /** Listener of the receiver's extended status text. */
    public interface GpsExtendInfoListener {
        void onExtendInfo(String info, long updateTime);

        void onExtendInfoCleared();
    }

    private static final GpsManager INSTANCE = new GpsManager();

    public static GpsManager getInstance() {
        return INSTANCE;
    }

    private Context context;
    private LocationManager locationManager;
    private final CopyOnWriteArraySet<GPSListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<GpsExtendInfoListener> extendListeners = new CopyOnWriteArraySet<>();
    private volatile OSLocationWrapper lastLocation;
    private volatile long lastGpsTime;
    private volatile long lastGpsStatusTime;
    private volatile int satelliteNum;
    private volatile int fixSatelliteNum;
    private volatile float signalLevel;
    private volatile boolean listening;
    private volatile long interval = DEFAULT_INTERVAL_MS;
    private volatile long cacheTime = DEFAULT_CACHE_TIME_MS;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onGpsLocation(location);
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

    private final GnssStatus.Callback gnssCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            onSatelliteStatus(status);
        }
    };

    private GpsManager() {
    }

    /** Binds to the application's LocationManager; for another application the updates move to its manager. */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (this.context != app) {
            boolean wasListening = listening;
            if (wasListening) {
                stopListening();
            }
            this.context = app;
            locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            if (wasListening) {
                startListening();
            }
        }
    }

    public synchronized void addListener(GPSListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
        if (!listening) {
            startListening();
        }
    }

    public synchronized void removeListener(GPSListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && listening) {
            stopListening();
        }
    }

    public void addListener(Context context, GPSListener listener) {
        init(context);
        addListener(listener);
    }

    public void removeListener(Context context, GPSListener listener) {
        removeListener(listener);
    }

    public void addGpsListener(GPSListener listener) {
        addListener(listener);
    }

    public void removeGpsListener(GPSListener listener) {
        removeListener(listener);
    }

    public void addExtendInfoListener(GpsExtendInfoListener listener) {
        if (listener != null) {
            extendListeners.add(listener);
        }
    }

    public void removeExtendInfoListener(GpsExtendInfoListener listener) {
        if (extendListeners.remove(listener) && listener != null) {
            listener.onExtendInfoCleared();
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized void startListening() {
        if (locationManager == null) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    Config.getLocateMode() == Config.LocateMode.SAVE_GPS_POWER ? interval : DEFAULT_INTERVAL_MS,
                    0f, locationListener, Looper.getMainLooper());
            locationManager.registerGnssStatusCallback(gnssCallback, null);
            listening = true;
        } catch (RuntimeException e) {
            // No location permission or no GPS provider: nothing to listen to.
            LogHelper.log("gps start failed: " + e.getMessage());
        }
    }

    private synchronized void stopListening() {
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(locationListener);
                locationManager.unregisterGnssStatusCallback(gnssCallback);
            } catch (RuntimeException e) {
                LogHelper.log("gps stop failed: " + e.getMessage());
            }
        }
        listening = false;
    }

    /** Stops and starts the updates again (the mode or interval changed, or fixes stopped coming). */
    public synchronized void restart() {
        if (listening) {
            stopListening();
            startListening();
        }
    }

    /** Starts the updates again when listeners wait and they were stopped. */
    public synchronized void resume() {
        if (!listening && !listeners.isEmpty()) {
            startListening();
        }
    }

    public void onLocateModeChanged() {
        restart();
    }

    /** The update interval of the power-saving mode. */
    public void setInterval(long interval) {
        if (interval > 0 && interval != this.interval) {
            this.interval = interval;
            if (Config.getLocateMode() == Config.LocateMode.SAVE_GPS_POWER) {
                restart();
            }
        }
    }

    /** How long the last fix serves as the cache. */
    public void updateGpsCacheTime(long time) {
        if (time > 0) {
            cacheTime = time;
        }
    }

    /** Takes the last known GPS fix when there is none yet. */
    @SuppressLint("MissingPermission")
    public void requestGpsOnce() {
        if (lastLocation != null || locationManager == null) {
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                lastLocation = new OSLocationWrapper(last, System.currentTimeMillis());
            }
        } catch (RuntimeException e) {
            LogHelper.log("gps last known failed: " + e.getMessage());
        }
    }

    /** Drops satellite counts that no status refreshed for 10 s. */
    public void refreshGpsStatus() {
        if (System.currentTimeMillis() - lastGpsStatusTime > 10_000L) {
            satelliteNum = 0;
            fixSatelliteNum = 0;
            signalLevel = 0f;
        }
    }

    /** Forgets the last fix. */
    public void clear() {
        lastLocation = null;
    }

    void onGpsLocation(Location location) {
        if (location == null) {
            return;
        }
        OSLocationWrapper wrapper = new OSLocationWrapper(location, System.currentTimeMillis());
        lastLocation = wrapper;
        lastGpsTime = wrapper.getTimestamp();
        for (GPSListener l : listeners) {
            l.onLocationChanged(wrapper);
            l.onLocation(wrapper);
            l.onGpsLocationChanged(wrapper);
            l.onGpsChanged(wrapper);
        }
    }

    void onSatelliteStatus(GnssStatus status) {
        int count = status.getSatelliteCount();
        int used = 0;
        float snr = 0f;
        for (int i = 0; i < count; i++) {
            if (status.usedInFix(i)) {
                used++;
                snr += status.getCn0DbHz(i);
            }
        }
        satelliteNum = count;
        fixSatelliteNum = used;
        signalLevel = used == 0 ? 0f : snr / used;
        lastGpsStatusTime = System.currentTimeMillis();
        String info = "sat=" + count + ",used=" + used + ",cn0=" + signalLevel;
        for (GpsExtendInfoListener l : extendListeners) {
            l.onExtendInfo(info, lastGpsStatusTime);
        }
    }

    /** The last fix while it is within the cache time, else null. */
    public OSLocationWrapper getCachedLocation() {
        OSLocationWrapper w = lastLocation;
        if (w != null && System.currentTimeMillis() - w.getTimestamp() <= cacheTime) {
            return w;
        }
        return null;
    }

    public OSLocationWrapper getLastOSLocation() {
        return lastLocation;
    }

    public double getLatitude() {
        OSLocationWrapper w = lastLocation;
        return w == null ? 0d : w.getLocation().getLatitude();
    }

    public double getLongitude() {
        OSLocationWrapper w = lastLocation;
        return w == null ? 0d : w.getLocation().getLongitude();
    }

    /** Unavailable when not listening, fixed when satellites are used in a fix, else searching. */
    public int getGpsState() {
        if (!listening) {
            return GPS_STATE_UNAVAILABLE;
        }
        return fixSatelliteNum > 0 ? GPS_STATE_FIXED : GPS_STATE_SEARCHING;
    }

    public long getLastGpsTime() { return lastGpsTime; }

    public long getLastGpsStatusTime() { return lastGpsStatusTime; }

    public int getSatelliteNum() { return satelliteNum; }

    public int getFixSatelliteNum() { return fixSatelliteNum; }

    /** Mean C/N0 (dB-Hz) of the satellites used in the fix. */
    public float getSignalLevel() { return signalLevel; }

    public float getGpsSignalLevel() { return signalLevel; }

    public boolean isListening() { return listening; }
}
