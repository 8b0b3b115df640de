package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.telvevan.common.tracesdk.TraceConfig;
import com.didi.flp.data_structure.FLPLocation;
import com.didi.flp.data_structure.NetLocation;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.bigdata.dp.locsdk.UgcLogUploadManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.check.LocationStabilityCheckManager;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;

import flp.FlpLocationListener;
import flp.FlpLogListener;
import flp.FlpProvider;
import flp.LocationDataApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide singleton that fans fused-location results out to FLPListener instances. Providers
 * run only while at least one listener is registered.
 */
public class FLPManager implements BizStateListener {
    public static FLPManager getInstance() {
        return InstanceHolder.instance;
    }

    public Context context;
    public GpsManager gpsManager;
    public FlpProvider flpProvider;
    public BluetoothTransferManager bluetoothManager;
    public long elapsedRealtime;

    public LocationDataApi.DataSource dataSource;
    public long requestTime;
    public OSLocationWrapper lastOsLocation = null;

    public static final int TUNNEL_UNKNOWN = -1;
    public static final int TUNNEL_EXIT = 0;
    public static final int TUNNEL_READY = 1;
    public static final int TUNNEL_IN = 2;

    /**
     * Last driver state code from toDriverStateCode, or -1 before any business state change. It is
     * static, so it outlives stopProviders.
     */
    public static int mDriverState = -1;
    public static String mOrderId = "";

    public static String getDriverStateString() {
        return String.valueOf(mDriverState);
    }

    public static String getOrderId() {
        return mOrderId;
    }

    /**
     * Forwards each OS fix to the FLP engine. It also reports a stop code when the gap since the
     * previous fix exceeds the remote timeout.
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onLocation(OSLocationWrapper loc) {
            if (flpProvider != null) {
                if (gpsManager != null) {
                    flpProvider.setGpsLatLng(gpsManager.getLatitude(), gpsManager.getLongitude());
                }
                flpProvider.setOsLocation(loc.getLocation());
                // gpsManager is dereferenced here without the null check used two lines above. It
                // relies on gpsManager being set whenever flpProvider is.
                flpProvider.setGpsState(gpsManager.getGpsState());

                // A timeout of zero or less disables the gap check. With no previous fix there is
                // no interval to measure.
                if (lastOsLocation != null && ApolloProxy.getFlpTimeoutSeconds() > 0) {
                    long gpsInterval = loc.getTimestamp() - lastOsLocation.getTimestamp();
                    // Timestamps are in milliseconds, so the timeout in seconds is scaled. For
                    // example, 10 s gives a gap limit of 10000 ms.
                    if (gpsInterval > ApolloProxy.getFlpTimeoutSeconds() * 1000L) {
                        int stopCode = PermissionSwitchUtils.getInstance().getStopCode(context);
                        flpProvider.setNaviStopInfo(stopCode);
                    }
                }
            }

            // Updated even when no provider is running, so the first fix after a restart can still
            // measure a gap.
            lastOsLocation = loc;
        }
    };

    public GpsManager.GpsExtendInfoListener gpsExtendInfoListener = new GpsManager.GpsExtendInfoListener() {
        @Override
        public void onExtendInfo(String info, long updateTime) {
            if (flpProvider != null) {
                flpProvider.setExtendInfo(updateTime, info);
            }
        }

        @Override
        public void onExtendInfoCleared() {

        }
    };

    public BluetoothTransferManager.BluetoothLocationListener bluetoothLocationListener = new BluetoothTransferManager.BluetoothLocationListener() {
        @Override
        public void onLocation(BluetoothLocation location) {
            if (flpProvider != null) {
                if (bluetoothLocationListener != null) {
                    Location androidLocation = location.toLocation();
                    Bundle bundle = new Bundle();
                    // The Bluetooth receipt time and source travel in the Location extras under
                    // these keys. Note that setExtras replaces any existing extras bundle.
                    bundle.putLong("didi_bt_loc_elapsed_realtime", location.getLocalElapsedRealtime());
                    bundle.putByte("didi_bt_loc_source", location.getSource());
                    androidLocation.setExtras(bundle);
                    flpProvider.setBtLocation(androidLocation);
                }
            }
        }
    };




    public CopyOnWriteArraySet<FLPListener> listeners;

    private FLPManager() {
        listeners = new CopyOnWriteArraySet<>();
    }

    /**
     * Synchronized with removeListener so that start and stop run exactly once at the empty and
     * non-empty transitions. Providers start before the first listener is added.
     */
    public synchronized void addListener(FLPListener listener) {
        if (listeners.isEmpty()) {
            startProviders();
            LogHelper.i("requestListenFLP start");
        }
        listeners.add(listener);
    }

    /**
     * Stops providers only when the last listener leaves. Removing an unknown listener from an
     * empty set also triggers stopProviders.
     */
    public synchronized void removeListener(FLPListener listener) {
        listeners.remove(listener);

        if (listeners.isEmpty()) {
            stopProviders();
            LogHelper.i("removeListenFLP stop");
        }
    }

    /**
     * Does nothing if setContext has not been called. Listeners added in that case never receive
     * locations.
     */
    public final void startProviders() {
        if (context != null) {
            ThreadDispatcher.getWorker().start();
            flpProvider = FlpProvider.getInstance(context.getApplicationContext());
            flpProvider.setLogListener(new FlpLogListener() {
                @Override
                public void onUploadLog(String message) {
                    UgcLogUploadManager.getInstance().addLog(message);
                }

                @Override
                public void onInfo(String message) {
                    LogHelper.i(message);
                }

                @Override
                public void log(String message) {
                    LogHelper.d(message);
                }
            });
            flpProvider.setLocationListener(new FlpLocationListener() {
                @Override
                public void onFlpLocation(FLPLocation location) {

                    LocNTPHelper.recordFlpLocation(location);
                    // Only a non-inertial fix clears the low-confidence flag, so dead-reckoned
                    // positions leave it unchanged.
                    if (!Objects.equals(location.getProvider(), "inertial")) {
                        DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                    }

                    // Engine callbacks arrive on the engine's thread. Listener delivery is moved
                    // to the main thread.
                    ThreadDispatcher.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyFlpLocation(location);
                        }
                    });
                }

                @Override
                public void onDLocation(DLocation location) {

                    LocNTPHelper.recordDLocation(location);
                    if (!Objects.equals(location.getSource(), "flp-inertial")) {
                        DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);
                    }

                    ThreadDispatcher.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDLocation(location);
                        }
                    });
                }

                @Override
                public void onStatus(int type) {}

                @Override
                public void onLocationChanged(Location location) {

                    LocNTPHelper.recordLocation(location);
                    DIDILocationLowConfidenceHelper.getInstance().setLowConfidence(false);

                    ThreadDispatcher.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyLocationChanged(location);
                        }
                    });
                }
            });
            flpProvider.setDataSourceListener(new LocationDataApi.LocationCallback() {
                @Override
                public void onDataSource(final LocationDataApi.DataSource source) {
                    dataSource = source;
                }

                @Override
                public void onLocationUpdate(final long elapsedRealtime, final Location location) {

                    // Network lookups block on a request, so they run on the worker thread rather
                    // than the engine callback thread.
                    ThreadDispatcher.getWorker().post(new Runnable() {
                        @Override
                        public void run() {
                            // Stored on the instance so the later background update can tag its
                            // net locations with this realtime value.
                            FLPManager.this.elapsedRealtime = elapsedRealtime;
                            requestNetLocation(location);
                        }
                    });
                }
            });

            flpProvider.setConfig(TraceConfig.get(context));
            flpProvider.start();

            gpsManager = GpsManager.getInstance();
            gpsManager.init(context);
            gpsManager.addGpsListener(gpsListener);
            gpsManager.addExtendInfoListener(gpsExtendInfoListener);

            bluetoothManager = BluetoothTransferManager.getInstance();
            bluetoothManager.addLocationListener(bluetoothLocationListener);

            BizManager.getInstance().addListener(this);
            LocationStabilityCheckManager.INSTANCE.start();
        }
    }

    private void stopProviders() {
        LogHelper.d("FLPManager stop mFLPProvider=" + flpProvider + " mGpsManager=" + gpsManager);

        // Stops the worker first so no queued network request runs against a provider that is
        // being torn down.
        ThreadDispatcher.getWorker().stop();
        if (gpsManager != null) {
            gpsManager.removeGpsListener(gpsListener);
            gpsManager.removeExtendInfoListener(gpsExtendInfoListener);
            gpsManager = null;
        }

        if (flpProvider != null) {
            flpProvider.stop();
            flpProvider = null;
        }

        if (bluetoothManager != null) {
            bluetoothManager.removeLocationListener(bluetoothLocationListener);
            bluetoothManager = null;
        }

        // Unregistering from BizManager means business state changes no longer reach the engine
        // while it is stopped.
        BizManager.getInstance().removeListener(this);
        LocationStabilityCheckManager.INSTANCE.stop();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static interface FLPListener {
        void onFlpLocation(FLPLocation loc);
        void onDLocation(DLocation loc);
        void onStatus(int type);

        void onLocationChanged(Location location);

    }

    /**
     * Iterating the CopyOnWriteArraySet is a snapshot. Listeners may add or remove themselves
     * during delivery without errors.
     */
    public final void notifyFlpLocation(FLPLocation loc) {
        for (FLPListener listener : listeners) {
            listener.onFlpLocation(loc);
        }
    }

    public final void notifyDLocation(DLocation loc) {
        for (FLPListener listener : listeners) {
            listener.onDLocation(loc);
        }
    }

    public final void notifyLocationChanged(Location location) {
        for (FLPListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Runs on the worker thread. Net locations are fed back only when the request carries Wi-Fi or
     * mixed data. Otherwise the data source is told there is no update with update(0).
     */
    public final void requestNetLocation(final Location location) {
        if (location == null) {
            return;
        }

        final DIDINLPRequester requester = new DIDINLPRequester(context);
        final long requestRealtime = elapsedRealtime;
        // This wall-clock time becomes the timestamp of every returned net location, not the
        // server's fix time.
        requestTime = System.currentTimeMillis();
        final LocationServiceRequest request = requester.buildRequest();

        if (request.valid_flag == ValidFlagEnum.wifi.ordinal() || request.valid_flag == ValidFlagEnum.mixed.ordinal()) {

            final List<NetLocation> netLocationList = new ArrayList<>();

            ErrInfo errInfo = new ErrInfo();
            requester.addLocation(location,1);
            LocationServiceResponse response = requester.sendRequest(errInfo);
            // A failed or empty response posts nothing, so the data source receives no update for
            // this fix.
            if (response != null && response.locations != null) {
                for (location_info_t loc : response.locations) {
                    NetLocation netLocation = toNetLocation(loc, requestTime);
                    netLocationList.add(netLocation);
                }

                ThreadDispatcher.getBackground().post(new Runnable() {
                    @Override
                    public void run() {

                        // dataSource may still be unset if the engine has not yet supplied it. In
                        // that case the results are dropped.
                        if (dataSource != null) {
                            dataSource.update(requestRealtime, netLocationList);
                        }
                    }
                });
            }
        } else {
            ThreadDispatcher.getBackground().post(new Runnable() {
                @Override
                public void run() {

                    if (dataSource != null) {
                        dataSource.update(0);
                    }
                }
            });
        }
    }

    /**
     * Copies only the GCJ coordinates, accuracy and confidence. The timestamp is the local request
     * time.
     */
    public final NetLocation toNetLocation(location_info_t loc, long requestTime) {
        NetLocation netLocation = new NetLocation();
        netLocation.setTimeStamp(requestTime);
        netLocation.setAccuracy(loc.accuracy);
        netLocation.setConfidence(loc.confidence);
        netLocation.setLat(loc.lat_gcj);
        netLocation.setLon(loc.lon_gcj);
        return netLocation;
    }

    /**
     * 数据更新
     * @param location 定位
     */
    public void updateWifiLocation(DIDILocation location) {
        // Ignored while providers are stopped. location must not be null.
        if (flpProvider != null) {
            DidiWifiLocation wifiLocation = location.getWifiLocation();
            flpProvider.setWifiLocation(wifiLocation);
        }
    }

    /**
     * 获取 FLP 状态，未启动时返回 -1
     */
    public int getProviderStatus() {
        if (flpProvider != null) {
            return flpProvider.getStatus();
        }
        return -1;
    }

    /**
     * The static state and the saved order state update even while providers are stopped. Only the
     * engine call is skipped.
     */
    @Override
    public void onBizStateChanged(BizState state, final String driverId, final String orderId) {
        final int driverState = toDriverStateCode(state);

        FLPManager.mDriverState = driverState;
        FLPManager.mOrderId = orderId;
        DIDISceneHelper.setOrderStatus(driverState);

        ThreadDispatcher.getMain().post(new Runnable() {
            @Override
            public void run() {
                if (flpProvider != null) {
                    // Unknown business states are kept out of the engine but are still stored and
                    // forwarded elsewhere.
                    if (driverState != Integer.MIN_VALUE) {
                        flpProvider.setDriverState(driverState, driverId, orderId);
                    }
                }
            }
        });

        LocationStabilityCheckManager.INSTANCE.onDriverStateChanged(driverState);

        LocationStorage.getInstance().updateOrderState(orderId, driverState);
    }

    /**
     * 业务状态 -> 司机状态码，未知状态返回 Integer.MIN_VALUE
     */
    public final int toDriverStateCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;

            case USER_DRIVER_END_OFF:
                return 1;

            case ORDER_PICKUP:
                return 2;

            case ORDER_WAIT:
                return 3;

            case ORDER_ONTRIP:
                return 4;

            case ORDER_COMPLETE:
                return 5;

            case ORDER_CANCEL:
                return 6;

            default:
                break;
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Holder idiom: the instance is created lazily on first getInstance, and class loading makes
     * that creation thread-safe.
     */
    public static class InstanceHolder {
        public static final FLPManager instance = new FLPManager();

        private InstanceHolder() {}
    }

    /**
     * The stop code is dropped, with a log entry, when the engine is not running.
     */
    /** Priority of the engine's navigation scene (1 when all FLP scenes are on after navigation). */
    public void setPriority(int priority) {
        if (flpProvider != null) {
            flpProvider.setPriority(priority);
        }
    }

    public void setNaviStopInfo(int stopCode) {
        if (flpProvider != null) {
            flpProvider.setNaviStopInfo(stopCode);
        } else {
            LogHelper.i("FLPManager::setNaviStopInfo mFLPProvider is null");
        }
    }
}
