package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.telvevan.common.tracesdk.BluetoothListener;
import com.telvevan.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;
import com.telvevan.common.tracesdk.TraceLogListener;
import com.telvevan.common.tracesdk.TraceSwitch;
import com.telvevan.common.tracesdk.WifiApTraceManager;
import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.v3.EphemerisDownloader;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DNetWorkUtils;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.EvilTransform;
import com.didichuxing.bigdata.dp.locsdk.GPSFLPLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.omega.sdk.Omega;

import java.util.List;
import java.util.Locale;

/**
 * Bridges the GPS/FLP unifier, the in-house NLP manager and the system NLP into one strategy;
 * lifecycle is init, then start/stop (repeatable), then destroy.
 */
public class DIDILocationStrategy implements ILocationStrategy {

    public Context context;
    public Config.LocateMode locateMode = Config.getDefaultLocateMode();
    public GPSFLPUnifier gpsFlpUnifier;
    public DIDINLPManager nlpManager;
    public OSNLPManager osNlpManager;
    public DIDILocation lastLocation;
    public LocationUpdateInternalListener locationListener;
    /**
     * Volatile because setInterval writes it from the dispatcher thread.
     */
    public volatile long locateInterval = DIDILocationUpdateOption.IntervalMode.NORMAL
            .getIntervalMillis();
    public ApolloProxy.WifiLocationNavigationExperiment wifiLocExperiment;
    /**
     * wifiAp追踪是否被配置开启
     */
    public boolean wifiApEnabled = false;
    public boolean started = false;
    public boolean usingInertial = false;
    /**
     * 惯导情况下静默请求网络定位时使用的空回调
     */
    public LocConfessor.RetrieveLocationCallback silentRetrieveCallback = new LocConfessor.RetrieveLocationCallback() {
        @Override
        public void onLocationChanged(DIDILocation location) {
        }

        @Override
        public void onLocationError(int errorCode, ErrInfo errInfo) {
        }
    };
    public BluetoothListener bluetoothListener = new BluetoothListener() {
        @Override
        public void onScanResult(List<BluetoothInfo.Bluetooth> list) {
        }

        @Override
        public void onScanFinished(List<BluetoothInfo.Bluetooth> list) {
        }
    };

    public DIDILocationStrategy(Context context) {
        // Keeps the application context, so holding it for the strategy's lifetime does not retain
        // an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        locateMode = Config.getDefaultLocateMode();
        wifiLocExperiment = ApolloProxy.getWifiLocationNavigationExperiment();
        initGpsFlp();
        initNlpManager();
        initOsNlp();
        // Managers are created before start(), because start() calls into gpsFlpUnifier,
        // nlpManager and osNlpManager without null checks.
        SensorMonitor.getInstance(context).init();
    }

    private void initOsNlp() {
        osNlpManager = OSNLPManager.getInstance();
        osNlpManager.init(context);
    }

    @Override
    public void start() {
        // The started flag makes repeated start() calls from refreshConfig a no-op; it is set only
        // after every step has run.
        if (!started) {
            registerGpsListener();
            prepareNlp();
            startOsNlp();
            if (Utils.isHotspotEnabled(context)) {
                startWifiApTrace();
            }
            DIDIStartPointRequestWifiLocHelper.getInstance().register();
            DNetWorkUtils.getInstance().start();
            started = true;
        }
    }

    private void startOsNlp() {
        osNlpManager.start();
    }

    private void startWifiApTrace() {
        // The config switch is read on every start; when it is off nothing else here runs.
        wifiApEnabled = com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getInstance().isWifiApEnabled();
        if (!wifiApEnabled) {
            return;
        }
        if (context == null) {
            return;
        }

        LogHelper.d("[WIFI AP]startTrace");
        TraceSwitch.setEnabled(false);
        WifiApTraceManager wifiApTraceManager = WifiApTraceManager.getInstance(context);
        wifiApTraceManager.setLogCallback(new TraceLogListener() {
            @Override
            public void log(String msg) {
                LogHelper.d(msg);
            }
        });
        wifiApTraceManager.setMode(2);
        wifiApTraceManager.setEnabled(false);
        wifiApTraceManager.start();
    }

    /**
     * Codes other than the four listed only set the code and leave any existing message unchanged.
     */
    private void fillErrorInfo(Context context, int errCode, ErrInfo errInfo) {
        errInfo.setErrorCode(errCode);
        switch (errCode) {
            case 1000:
                errInfo.setErrorMessage("其他原因引起的定位失败。");
                break;
            case 101:
                errInfo.setErrorMessage("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
                break;
            case 301:
                errInfo.setErrorMessage("网络连接错误，请检查网络。");
                break;
            case 103:
                errInfo.setErrorMessage("无法获取用于定位的wifi热点或基站信息。");
                break;
            default:
                break;
        }
    }

    @Override
    public void locate(@NonNull final LocConfessor.RetrieveLocationCallback callback) {
        // A missing permission is reported as code 101, and the callback gets no location in
        // that case.
        boolean isWifiDisabled = Utils.isWifiDisabled(context);
        DIDILocBusinessHelper.getInstance().setAllowUseWifisCells(!isWifiDisabled);
        if (!Utils.hasLocationPermission(context)) {
            ErrInfo errInfo = new ErrInfo();
            fillErrorInfo(context, 101, errInfo);
            callback.onLocationError(errInfo.getErrorCode(), errInfo);
            return;
        }

        // 检查星历下载
        EphemerisDownloader.checkDownloadInterval();
        DIDIStartPointRequestWifiLocHelper.getInstance().requestIfDue();
        GPSFLPLocationWrapper wrapper = gpsFlpUnifier.getFreshWrapper();
        DIDILocation lastFlp = wrapper != null ? wrapper.getLocation() : null;
        if (com.didichuxing.bigdata.dp.locsdk.ApolloProxy.isInertialLocEnabled()) {
            // A last fix from any source other than those listed leaves usingInertial at its
            // previous value.
            if (lastFlp != null) {
                if (lastFlp.getSource().equals(DIDILocation.SOURCE_FLP_INERTIAL)) {
                    // 最近位置来自惯导
                    usingInertial = true;
                } else if (lastFlp.getSource().equals(DIDILocation.SOURCE_GPS) || lastFlp.getSource().equals(DIDILocation.SOURCE_FLP_FLP) || lastFlp.getSource().equals(DIDILocation.SOURCE_FLP_GPS)) {
                    // 最近位置来自gps或flp
                    usingInertial = false;
                }
            } else {
                // 没有最近位置
                usingInertial = false;
            }

            // In inertial mode the caller's callback is never invoked; the request only refreshes
            // the NLP manager silently.
            if (usingInertial) {
                requestNlpSilently(silentRetrieveCallback);
                return;
            }
        }

        DNetWorkUtils.getInstance().init(context);
        // 使用缓存的gps位置
        if (lastFlp != null) {
            // A copy is handed out, so the caller's changes do not reach the unifier's cached fix.
            DIDILocation currentGps = DIDILocation.copy(lastFlp);
            callback.onLocationChanged(currentGps);
            // Setting lastLocation here makes any NLP callback still pending from an earlier
            // request drop its result.
            lastLocation = currentGps;
            // 记录缓存位置
            nlpManager.pushLocation(currentGps);
            return;
        }

        // 使用nlp
        lastLocation = null;
        gpsFlpUnifier.lastWrapper = null;
        locateWithNlp(callback);
    }

    /**
     * The NLP fix is checked only when the FLP fix is null; a non-null FLP inside the boundary
     * returns false even if the NLP fix would match.
     */
    public final boolean isOverseasBoundary(Location flp, Location nlp) {
        if (flp != null) {
            if (EvilTransform.isInOverseasPolygons(flp.getLongitude(), flp.getLatitude())) {
                LogHelper.v(
                        String.format(Locale.ENGLISH, "boundary flp: %.6f, %.6f, %d", flp.getLongitude(), flp.getLatitude(),
                                flp.getTime())
                );
                return true;
            }
        } else if (nlp != null) {
            if (EvilTransform.isInOverseasPolygons(nlp.getLongitude(), nlp.getLatitude())) {
                LogHelper.v(
                        String.format(Locale.ENGLISH, "boundary nlp: %.6f, %.6f, %d",
                                nlp.getLongitude(), nlp.getLatitude(), nlp.getTime())
                );
                return true;
            }
        }

        return false;
    }

    /**
     * Seeds the NLP manager with the current system NLP fix, then installs a callback that ignores
     * results.
     */
    public final void requestNlpSilently(final LocConfessor.RetrieveLocationCallback callback) {
        nlpManager.
                pushLocation(DIDILocation.create(osNlpManager.getLocation(), ETraceSource.nlp,
                        1));

        nlpManager.requestLocation(new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onSuccess(DIDILocation location) {
                // ignored
            }

            @Override
            public void onFailure(ErrInfo errInfo) {
                // ignored
            }
        });
    }

    private void locateWithNlp(LocConfessor.RetrieveLocationCallback callback) {
        final LocConfessor.RetrieveLocationCallback originCallback = callback;
        DIDINLPManager.DIDINLPLocationCallback nlpLocationCallback =
                new DIDINLPManager.DIDINLPLocationCallback() {
                    @Override
                    public void onSuccess(DIDILocation location) {
                        // 未返回缓存gps时才回调
                        if (lastLocation == null) {
                            originCallback.onLocationChanged(location);
                        }
                    }

                    @Override
                    public void onFailure(ErrInfo errInfo) {
                        // The error is swallowed, because the caller already has a location.
                        if (lastLocation != null) {
                            // a cached location was already delivered
                        } else {
                            if (osNlpManager == null) {
                                originCallback.onLocationError(errInfo.getErrorCode(), errInfo);
                            } else {
                                // Fallback order: the system NLP fix if one exists, otherwise the
                                // original error.
                                OSLocationWrapper osLocation = osNlpManager.getLocation();
                                if (osLocation != null) {
                                    DIDILocation location = DIDILocation.create(osLocation, ETraceSource.nlp, 1);
                                    // 用系统nlp结果兜底
                                    originCallback.onLocationChanged(location);
                                    Omega.trackEvent("nlp_backup_outer_loop");
                                    LogHelper.v("[network locate]: use nlp as backup");
                                    // 缓存兜底的nlp结果
                                    nlpManager.pushLocation(location);
                                } else {
                                    originCallback.onLocationError(errInfo.getErrorCode(), errInfo);
                                }
                            }
                        }
                    }
                };


        // Seeding happens before the callback is installed, so the seed is in place before any
        // result is delivered.
        nlpManager.
                pushLocation(DIDILocation.create(osNlpManager.getLocation(), ETraceSource.nlp,
                        1));
        nlpManager.requestLocation(nlpLocationCallback);
    }


    @Override
    public void refreshConfig(final long interval) {
        // 定位关闭时停止，否则启动
        if (Utils.isLocationOff(context)) {
            // Both calls are guarded by the started flag, so calling this repeatedly only toggles
            // state when it changes.
            stop();
        } else {
            start();
        }

        // 根据热点状态启停wifiAp追踪
        WifiApTraceManager wifiApTraceManager = WifiApTraceManager.getInstance(context);
        // Follows the hotspot state: stops the trace when the hotspot goes off, starts it when the
        // hotspot comes on, otherwise leaves it unchanged.
        if (wifiApTraceManager.isRunning() && !Utils.isHotspotEnabled(context)) {
            stopWifiApTrace();
        } else if (!wifiApTraceManager.isRunning() && Utils.isHotspotEnabled(context)) {
            startWifiApTrace();
        } else if (wifiApTraceManager.isRunning()) {
            //do nothing
        }

        gpsFlpUnifier.setSpeedMode(Config.getSpeedConfig());
        GpsManager.getInstance().clear();
        // Uses the config's current mode and the passed interval; locateMode is then synced so it
        // matches what the unifier was given.
        gpsFlpUnifier.applyLocateMode(Config.getDefaultLocateMode(), interval);
        if (locateMode != Config.getDefaultLocateMode()) {
            locateMode = Config.getDefaultLocateMode();
        }
    }

    @Override
    public void stop() {
        // Returns early if never started, so destroy() before start() does not touch the managers.
        if (!started) {
            return;
        }

        WifiApTraceManager wifiApTraceManager = WifiApTraceManager.getInstance(context);
        unregisterGpsListener();
        stopNlp();
        stopOsNlp();
        stopWifiApTrace();
        // 关闭wifi定位
        DIDIStartPointRequestWifiLocHelper.getInstance().unregister();
        DNetWorkUtils.getInstance().stop();
        started = false;
    }

    private void stopNlp() {
        if (nlpManager != null) {
            nlpManager.stop();
        }
    }

    private void stopOsNlp() {
        if (osNlpManager != null) {
            osNlpManager.stop();
        }
    }

    private void stopWifiApTrace() {
        LogHelper.d("[WIFI AP]stopTrace");
        if (context != null) {
            WifiApTraceManager.getInstance(context).stop();
        }
    }

    private void registerGpsListener() {
        gpsFlpUnifier.addListener(locationListener);
    }

    private void unregisterGpsListener() {
        if (gpsFlpUnifier != null) {
            gpsFlpUnifier.removeListener(locationListener);
        }
    }

    @Override
    public void destroy() {
        // stop() must run before the fields are nulled, because it unregisters the listener and
        // stops the managers through those fields.
        stop();
        clearGpsAndLocation();
        clearNlpManager();
        clearOsNlpManager();
        SensorMonitor.getInstance(context).release();
    }

    @Override
    public void dump(StringBuilder sb) {

    }

    @Override
    public void setInterval(final long interval) {
        // Applied asynchronously on the dispatcher thread, so locateInterval may still hold the
        // old value right after this returns.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                locateInterval = interval;
                GpsManager.getInstance().resume();
                if (nlpManager != null) {
                    nlpManager.setInterval(interval);
                }
            }
        });

    }

    /**
     * Checks run in priority order: permission or sensor (101), then no Wi-Fi and no cell data
     * (103), then no network (301). Code 1000 is set only when no code has been set yet (0).
     */
    public final void checkErrorReason(ErrInfo errInfo, LocationServiceRequest request, Context context) {
        if (!Utils.hasLocationPermission(context) || !SensorMonitor.getInstance(context)
                .isSensorReady()) {
            fillErrorInfo(context, 101, errInfo);
            return;
        }

        // A request counts as empty only when there are no Wi-Fi entries, the serving cell id is 0
        // and there are no neighbour cells.
        if (request != null && request.wifis.size() == 0 && request.cell.cellid_bsid == 0
                && request.cell.neighcells.size() == 0) {
            fillErrorInfo(context, 103, errInfo);
            return;
        }

        if (!NetUtils.isNetworkConnected(context)) {
            fillErrorInfo(context, 301, errInfo);
            return;
        }

        if (errInfo.getErrorCode() == 0) {
            fillErrorInfo(context, 1000, errInfo);
        }
    }

    @Override
    public void setListener(LocationUpdateInternalListener listener) {
        // Replaces any earlier listener; register in start() uses whatever wrapper is set at that
        // time.
        locationListener = new DirectLocationListenerWrapper(listener);
    }

    public class DirectLocationListenerWrapper implements LocationUpdateInternalListener {

        public LocationUpdateInternalListener listener;

        public DirectLocationListenerWrapper(LocationUpdateInternalListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationUpdate(DIDILocation locationParam, long elapsedRealTimeNanos) {
            if (listener == null) {
                return;
            }
            // Adds satellite count and signal level to the extras of the passed object itself, so
            // the caller sees the added keys.
            locationParam.getExtras().putInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM",
                    GpsManager.getInstance().getSatelliteNum());
            locationParam.getExtras().putFloat("EXTRA_KEY_GPS_SIGNAL_LEVEL",
                    GpsManager.getInstance().getSignalLevel());
            // Recording every live fix here stops an outstanding NLP request from delivering a
            // second result.
            lastLocation = locationParam;
            listener.onLocationUpdate(locationParam, elapsedRealTimeNanos);
        }

        @Override
        public void onError(ErrInfo errInfo, long elapsedRealTimeNanos) {
            if (listener == null) {
                return;
            }
            listener.onError(errInfo, elapsedRealTimeNanos);
        }
    }

    private void prepareNlp() {
        // 打开网络定位
        nlpManager.start();
        // 请求首次网络定位用于提前触发wifi热点扫描
        requestFirstWifiLocation();
    }

    private void initGpsFlp() {
        gpsFlpUnifier = GPSFLPUnifier.getInstance();
        gpsFlpUnifier.setContext(context);
    }

    private void initNlpManager() {
        // When the config is open the shared singleton is used; otherwise each strategy gets its
        // own manager.
        if (com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getConfig().isOpen) {
            nlpManager = DIDINLPManager.getInstance(context);
        } else {
            nlpManager = new DIDINLPManager(context);
        }
    }

    private void clearGpsAndLocation() {
        this.gpsFlpUnifier = null;
        this.lastLocation = null;

    }

    private void clearNlpManager() {
        this.nlpManager = null;
    }

    private void clearOsNlpManager() {
        this.osNlpManager = null;
    }

    /**
     * 首次请求网络定位，用于提前触发wifi定位热点扫描
     */
    private void requestFirstWifiLocation() {
        // 提前提交一次wifi热点扫描
        if (context != null && com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getConfig().isWifiEnabled() || com.didichuxing.bigdata.dp.locsdk.ApolloProxy.getConfig().isWifiFallback()) {
            LocConfessor.RetrieveLocationCallback callback = new LocConfessor.RetrieveLocationCallback() {
                @Override
                public void onLocationChanged(DIDILocation locationQuick) {
                    LogHelper.d("first request wifi success = " + locationQuick.toString());
                }

                @Override
                public void onLocationError(int errorCode, ErrInfo errInfo) {
                    LogHelper.d("first request wifi fail= " + errInfo.toString());
                }
            };
            // This replaces the NLP manager's callback, so a later locate() call overrides this
            // logging callback.
            locateWithNlp(callback);
        }
    }

}
