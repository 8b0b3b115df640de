package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.v3.FlpSessionManager;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

import java.util.concurrent.CopyOnWriteArraySet;

public class GPSFLPUnifier {

    /**
     * Compared against the Bluetooth timestamp minus the GPS fix's local time.
     */
    public static final long GPS_FRESH_WINDOW_MS = 1200L;   // GPS数据有效期

    public static GPSFLPUnifier getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final GPSFLPUnifier INSTANCE = new GPSFLPUnifier();

        private InstanceHolder() {}
    }

    private GPSFLPUnifier() {}

    public CopyOnWriteArraySet<LocationUpdateInternalListener> listeners = new CopyOnWriteArraySet<LocationUpdateInternalListener>();

    public CopyOnWriteArraySet<LocationUpdateInternalListener> externalListeners = new CopyOnWriteArraySet<LocationUpdateInternalListener>();

    /**
     * 是否使用蓝牙传输的绝对定位数据
     */
    public boolean dataSource = ApolloProxy.getInstance().isUseBluetoothAbsoluteLoc();

    public Context iconLoader;
    public FLPManager flpManager;
    public GpsManager gpsManager;
    public BluetoothTransferManager bluetoothManager;
    public int invalidCount = 0;

    /**
     * 是否使用flp做定位
     */
    public boolean useFlp = Config.isUseFlp();

    /**
     * 定位模式（是否省电）
     */
    public Config.LocateMode locateMode = Config.getLocateMode();

    public GPSFLPLocationWrapper lastWrapper = null;

    /**
     * The SDK's speed switch as last set by the strategy.
     */
    public boolean speedMode = false;

    public void setSpeedMode(boolean speedMode) {
        this.speedMode = speedMode;
    }

    public DIDILocation getLastLocation() {
        return lastWrapper != null ? lastWrapper.getLocation() : null;
    }

    public void removeExternalListener(LocationUpdateInternalListener listener) {
        externalListeners.remove(listener);
    }

    public final void startListening() {

        locateMode = Config.getLocateMode();
        useFlp = Config.isUseFlp();
        LogHelper.log("use flp ab,config:" + ApolloProxy.getInstance().getUseFlpConfig() + "," + useFlp);
        LogHelper.forceLog("[Bluetooth] apollo : use bluetooth absolute loc = " + dataSource, true);
        LogHelper.log("[apollo] locsdk_allow_trace_ap : " + ApolloProxy.getInstance().isAllowTraceAp());
        bluetoothManager = BluetoothTransferManager.getInstance();
        bluetoothManager.init(iconLoader);
        if (useFlp) {
            flpManager = FLPManager.getInstance();
            flpManager.setContext(iconLoader);
            flpManager.addListener(flpListener);
        } else {
            gpsManager = GpsManager.getInstance();
            gpsManager.init(iconLoader);
            gpsManager.addListener(gpsListener);
            bluetoothManager.addLocationListener(bluetoothListener);
        }

        FilterJammerLocationStrategyInterceptor.getInstance(iconLoader).start();

        FlpSessionManager.INSTANCE.start();
    }

    /**
     * 添加外部监听者
     */
    public void addExternalListener(LocationUpdateInternalListener listener) {
        externalListeners.add(listener);
    }

    public void setContext(Context context) {
        iconLoader = context;
    }

    /**
     * Returns null when there is no fix or it is 30 s or more old.
     */
    public GPSFLPLocationWrapper getFreshWrapper() {
        if (lastWrapper != null && isLocationFresh(lastWrapper.getLocation())) {
            return lastWrapper;
        }

        return null;
    }

    /**
     * Restarts only when both the last fix and the last status change are over 120000 ms old,
     * location service is not started, and the device is moving; does nothing before
     * startListening has set a manager.
     */
    public void restartGpsIfStale() {
        if (gpsManager == null && flpManager == null) {
            return;
        }

        // The GpsManager singleton is used even in FLP mode, where the gpsManager field stays
        // null.
        GpsManager gpsMgr = GpsManager.getInstance();
        long currTimestamp = Utils.currentTime();
        long timeDiff1 = currTimestamp - gpsMgr.getLastGpsTime();
        long timeDiff2 = currTimestamp - gpsMgr.getLastGpsStatusTime();
        if (timeDiff1 > 120000L && timeDiff2 > 120000L
                && !Utils.isLocServiceStarted(iconLoader)
                && SensorMonitor.getInstance(iconLoader).isMoving()) {
            // 很久没有gps定位数据, 尝试重启gps
            LogHelper.logWarning("restart gps");
            gpsMgr.restart();
        }
    }

    /**
     * Synchronized with removeListener so the first add starts the providers exactly once and the
     * last remove stops them.
     */
    synchronized public void addListener(LocationUpdateInternalListener listener) {
        // Checked before adding, so startListening runs only on the empty-to-one transition.
        if (listeners.size() == 0) {
            startListening();
        }
        listeners.add(listener);
    }

    public final void dispatchToExternal(DIDILocation loc) {
        // 发送给外部使用
        for (LocationUpdateInternalListener eListener : externalListeners) {
            eListener.onLocationUpdate(loc, 0);
        }
    }

    /**
     * Internal listeners always run before external ones for the same fix.
     */
    public final void dispatchWrapper(GPSFLPLocationWrapper gpsFLPLocationWrapper) {
        if (gpsFLPLocationWrapper == null) {
            return;
        }

        // dispatch internal
        dispatchLocation(gpsFLPLocationWrapper.getLocation());
        // dispatch external
        dispatchToExternal(gpsFLPLocationWrapper.getLocation());
    }

    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onLocationChanged(OSLocationWrapper wrapper) {
            DIDILocation didiLocation = DIDILocation.fromOSLocationWrapper(wrapper);
            if (didiLocation == null) return;
            // Receive time on the monotonic clock, so later age checks are unaffected by
            // wall-clock changes.
            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            addGpsExtras(didiLocation);
            // Stored before dispatch so getLastLocation inside listeners and the Bluetooth
            // feedback see this fix.
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            dispatchWrapper(lastWrapper);
        }
    };

    public final FLPManager.FLPListener flpListener = new FLPManager.FLPListener() {
        @Override
        public void onFlpLocation(FLPLocation location) {
            DIDILocation didiLocation = DIDILocation.fromFLPLocation(location);
            if (didiLocation == null) return;

            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            addGpsExtras(didiLocation);
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            dispatchWrapper(lastWrapper);
        }

        @Override
        public void onDLocation(DLocation location) {
            DIDILocation didiLocation = DIDILocation.fromDLocation(location);
            if (didiLocation == null) return;

            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            addGpsExtras(didiLocation);
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            dispatchWrapper(lastWrapper);
        }

        @Override
        public void onLocationChanged(Location location) {
            // The OS location has no receive time of its own, so the current wall-clock time is
            // attached.
            DIDILocation didiLocation = DIDILocation.convertFromOSLocation(new OSLocationWrapper(location, System.currentTimeMillis()), ETraceSource.gps, 0);
            if (didiLocation == null) return;

            didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
            addGpsExtras(didiLocation);
            lastWrapper = new GPSFLPLocationWrapper(didiLocation);
            dispatchWrapper(lastWrapper);
        }

        @Override
        public void onStatus(int bestGnssSignal) {

        }
    };

    /**
     * 蓝牙传输进来的数据
     */
    public BluetoothTransferManager.BluetoothLocationListener bluetoothListener = new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onLocation(BluetoothLocation bleLoc) {
            // Only when the remote flag for Bluetooth absolute locations is on; the flag is read
            // once when this object is built, not again in startListening.
            if (!dataSource) return;
            if (bleLoc == null) return;

            // 最近有GPS定位数据时，拒绝蓝牙定位数据
            if (lastWrapper != null) {
                DIDILocation gpsLoc = lastWrapper.getLocation();
                // Bluetooth fixes are dropped while the last dispatched fix came from GPS and is
                // less than GPS_FRESH_WINDOW_MS older than the Bluetooth timestamp, e.g. GPS local
                // time 10000 and Bluetooth 11000 gives 1000 < 1200, so it is rejected.
                if (gpsLoc != null && DIDILocation.SOURCE_GPS.equals(gpsLoc.getSource()) &&
                        bleLoc.getLocalTime() - gpsLoc.getLocalTime() < GPS_FRESH_WINDOW_MS) {
                    LogHelper.log("[Bluetooth] dont need bluetooth location");
                    return;
                }
            }

            DIDILocation didiLocation = DIDILocation.fromBluetoothLocation(bleLoc);
            if (didiLocation != null) {
                didiLocation.getExtra().putLong("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_RECV_GPS_TICK", SystemClock.elapsedRealtime());
                addGpsExtras(didiLocation);
                lastWrapper = new GPSFLPLocationWrapper(didiLocation);
                dispatchWrapper(lastWrapper);
            }
        }
    };

    /**
     * A null location is never fresh; a non-null one is fresh while under 30000 ms old by wall
     * clock.
     */
    public boolean isLocationFresh(DIDILocation location) {
        OSLocationWrapper lastLocation = GpsManager.getInstance().getLastOSLocation();
        boolean fresh = true;
        if (location != null) {
            if (lastLocation != null) {
                long osTime = lastLocation.getTimestamp();
                long locTime = location.getTime();
                // Only reports the gap; it does not make the location stale.
                if (osTime - locTime > 3000) {// os返回的最后定位时间比sdk返回的晚3s以上，上报统计
                    OmegaUtils.trackLocationTimeGap(osTime, locTime);
                }
            }
        } else {
            if (lastLocation != null) {
                long osTime = lastLocation.getTimestamp();
                // The OS produced a fix within 3000 ms while there is none here; after three such
                // calls one event is reported and the counter resets.
                if (System.currentTimeMillis() - osTime < 3000) {
                    //没有定位上，检测到 OS有定位返回，统计
                    invalidCount++;
                    if (invalidCount == 3) {
                        OmegaUtils.trackLocationTimeGap(osTime, -1);
                        invalidCount = 0;
                    }
                }
            }
            return false;
        }

        long timeDiff = System.currentTimeMillis() - location.getTime();
        if (timeDiff >= 30 * 1000)
            fresh = false;
        return fresh;
    }

    /**
     * Swaps the listener between GPS and FLP at runtime; the Bluetooth listener is attached only
     * in GPS mode, matching startListening. Returns at once if the mode is unchanged.
     */
    public void applyUseFlp(boolean useFlp) {
        if (this.useFlp == useFlp) {
            return;
        }
        LogHelper.log("applyUseFlp useFlp:" + useFlp + " mUseFlp:" + this.useFlp);

        if (useFlp) {
            flpManager = FLPManager.getInstance();
            flpManager.setContext(iconLoader);
            flpManager.addListener(flpListener);

            if (gpsManager != null) {
                gpsManager.removeListener(gpsListener);
                gpsManager = null;
            }

            if (bluetoothManager != null) {
                bluetoothManager.removeLocationListener(bluetoothListener);
            }

        } else {
            gpsManager = GpsManager.getInstance();
            gpsManager.init(iconLoader);
            gpsManager.addListener(gpsListener);

            if (bluetoothManager != null) {
                bluetoothManager.addLocationListener(bluetoothListener);
            }

            if (flpManager != null) {
                flpManager.removeListener(flpListener);
                flpManager = null;
            }

        }

        // Assigned last so stopListening, which branches on useFlp, removes the listener that is
        // actually attached.
        this.useFlp = useFlp;
    }

    synchronized public void removeListener(LocationUpdateInternalListener listener) {
        listeners.remove(listener);
        // Stops all providers when the last internal listener goes; external listeners do not keep
        // them running.
        if (listeners.size() == 0) {
            stopListening();
        }
    }

    public final void stopListening() {

        // Only the provider of the current mode is detached; applyUseFlp keeps the other one null.
        if (useFlp) {
            if (flpManager != null) {
                flpManager.removeListener(flpListener);
                flpManager = null;
            }
        } else {
            if (gpsManager != null) {
                gpsManager.removeListener(gpsListener);
                gpsManager = null;
            }
        }

        FilterJammerLocationStrategyInterceptor.getInstance(iconLoader).stop();

        if (bluetoothManager != null) {
            // In FLP mode the Bluetooth listener was never added, so only release is needed.
            if (!useFlp) {
                bluetoothManager.removeLocationListener(bluetoothListener);
            }
            bluetoothManager.destroy();
            bluetoothManager = null;
        }

        // Reset so an old stale-fix count does not carry into the next session.
        invalidCount = 0;

        FlpSessionManager.INSTANCE.stop();
    }

    public final void dispatchLocation(DIDILocation location) {
        for (LocationUpdateInternalListener listener : listeners) {
            listener.onLocationUpdate(location, 0);
        }

        if (bluetoothManager != null) {
            // Feeds back the last dispatched fix, whichever source it came from, after all
            // internal listeners have run.
            bluetoothManager.onLocationUpdate(getLastLocation());
        }
    }

    /**
     * Ignored in FLP mode. A mode change restarts GPS; the interval is applied only in
     * SAVE_GPS_POWER.
     */
    public void applyLocateMode(Config.LocateMode locateMode, long defaultInterval) {

        if (useFlp) {
            return;
        }

        if (this.locateMode != locateMode) {
            if (gpsManager != null) {
                gpsManager.restart();
            }
            this.locateMode = locateMode;
        }

        if (this.locateMode != Config.LocateMode.SAVE_GPS_POWER) {
            return;
        }
        if (gpsManager != null) {
            gpsManager.setInterval(defaultInterval);
        }
    }

    /**
     * Satellite count and signal level are read from GpsManager at dispatch time, whichever source
     * produced the fix.
     */
    public final void addGpsExtras(DIDILocation location) {
        if (location == null) {
            return;
        }
        location.getExtra().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM", GpsManager.getInstance().getFixSatelliteNum());
        location.getExtra().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL", GpsManager.getInstance().getGpsSignalLevel());
    }
}
