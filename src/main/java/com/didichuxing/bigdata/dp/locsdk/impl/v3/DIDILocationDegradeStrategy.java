package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telvevan.common.tracesdk.TraceLogger;
import com.telvevan.common.tracesdk.WifiApTrackManager;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;
import com.didichuxing.omega.sdk.Omega;

/**
 *  Location downgrade strategy
 */
public class DIDILocationDegradeStrategy implements ILocationStrategy {

    /**
     *  for log
     */
    public static final String TAG = "DegradeStrategy ";

    /**
     *  application context
     */
    public Context context;

    /**
     *  gps manager
     */
    public GpsManager gpsManager;
    /**
     *  nlp manager from os
     */
    public OSNLPManager osNlpManager;
    /**
     *  nlp manager from didi
     */
    public DIDINLPManager didiNlpManager;

    /**
     * locate mode
     */
    public Config.LocateMode locateMode = Config.getLocateMode();

    /**
     * control whether wifi ap is enable by apollo
     */
    public boolean wifiApTraceEnabled = false;

    /**
     * to tag whether it has started
     */
    public boolean started = false;


    @Override
    public void setLocationUpdateListener(LocationUpdateInternalListener listener) {
        // just do nothing
    }

    public DIDILocationDegradeStrategy(Context context) {
        // Holds the application context so this long-lived strategy does not keep an Activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public void init() {
        // Re-reads the mode so onIntervalCheck compares against the mode in force at init, not at
        // construction.
        locateMode = Config.getLocateMode();
        initGpsManager();
        initOsNlpManager();
        initDidiNlpManager();
    }

    @Override
    public void start() {
        // Guards against double registration; onIntervalCheck calls start() on every check while
        // permission is granted.
        if (!started) {
            registerGpsListener();
            startOsNlpManager();
            startDidiNlpManager();
            if (Utils.isWifiApTraceAvailable(context)) {
                startWifiApTrace();
            }
            // Set only after every component is started, so a throw part-way leaves started false
            // and the next start() retries.
            started = true;
        }
    }

    @Override
    public void stop() {
        if (started) {
            unregisterGpsListener();
            stopOsNlpManager();
            stopDidiNlpManager();
            stopWifiApTrace();
            started = false;
        }
    }

    @Override
    public void destroy() {
        // Stop runs first because stopping checks the managers for null; clearing them first would
        // skip unregistering and stopping.
        stop();
        clearGpsManager();
        clearOsNlpManager();
        clearDidiNlpManager();
    }

    @Override
    public void retrieveLocation(@NonNull LocConfessor.RetrieveLocationCallback callback) {
        // 1、判断系统权限状态
        if (Utils.isLocationPermissionDenied(context)) {
            ErrInfo errInfo = new ErrInfo();
            // Code 101 is the permission error; fillErrInfo sets both the number and its message.
            fillErrInfo(context, 101, errInfo);
            callback.onLocationError(errInfo.getErrNo(), errInfo);
            return;
        }

        // 2、判断缓存中是否有可用的位置数据
        OSLocationWrapper cachedGps = gpsManager.getCachedLocation();
        // A cached GPS fix wins over network location and is returned at once, so no network
        // request is made.
        if (null != cachedGps && null != cachedGps.getLocation()) {
            callback.onLocationChanged(DIDILocation.convertFrom(cachedGps, ETraceSource.gps, 1));
            return;
        }

        // 3、locate from network provider
        locateByNlp(callback);
    }

    @Override
    public void onIntervalCheck(long nextInterval) {
        // 1、判断系统权限状态
        if (Utils.isLocationPermissionDenied(context)) {
            // no permission, stop loc
            stop();
        } else {
            // Permission regained after being denied restarts everything here, since start() is a
            // no-op only while started.
            start();
        }

        // 2、开启或停止wifi track
        WifiApTrackManager wifiApTrackManager = WifiApTrackManager.getInstance(context);
        // Tracing is reconciled with availability on each check: it is stopped when no longer
        // available and started when newly available.
        if (wifiApTrackManager.isTracing() && (!Utils.isWifiApTraceAvailable(context))) {
            stopWifiApTrace();
        } else if ((!wifiApTrackManager.isTracing()) && Utils.isWifiApTraceAvailable(context)) {
            startWifiApTrace();
        }

        // 3、request gps once
        GpsManager.getInstance().requestGpsOnce();

        // 4、定位模式变化时通知gps
        Config.LocateMode curMode = Config.getLocateMode();
        // The GPS manager is told only on a real mode change, and the stored mode is updated even
        // when the manager has been cleared.
        if (locateMode != curMode) {
            if (null != gpsManager) {
                gpsManager.onLocateModeChanged();
            }
            locateMode = curMode;
        }

        // The GPS cache time follows the next check interval only in the power-saving mode.
        if (Config.LocateMode.SAVE_GPS_POWER == locateMode) {
            // 5、更新gps缓存时间
            if (null != gpsManager) {
                gpsManager.updateGpsCacheTime(nextInterval);
            }
        }

    }

    @Override
    public void onTimerTick(long curTime) {
        // The GPS status refresh runs on the dispatcher thread, not on the timer's thread.
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                GpsManager.getInstance().refreshGpsStatus();
            }
        });
    }

    @Override
    public void appendStatus(StringBuilder builder) {
        // do nothing
    }

    public final void initGpsManager() {
        gpsManager = GpsManager.getInstance();
        gpsManager.init(context);
    }

    public final void clearGpsManager() {
        gpsManager = null;
    }

    public final void registerGpsListener() {
        // Requires initGpsManager to have run; gpsManager is not null-checked here, unlike in
        // unregisterGpsListener.
        gpsManager.addListener(gpsListener);
    }

    public final void unregisterGpsListener() {
        if (null != gpsManager) {
            gpsManager.removeListener(gpsListener);
        }
    }

    public final void initOsNlpManager() {
        osNlpManager = OSNLPManager.getInstance();
        osNlpManager.init(context);
    }

    public final void clearOsNlpManager() {
        osNlpManager = null;
    }

    public final void startOsNlpManager() {
        osNlpManager.start();
    }

    public final void stopOsNlpManager() {
        if (null != osNlpManager) {
            osNlpManager.stop();
        }
    }

    public final void initDidiNlpManager() {
        // The switch is read once at init; changing it later has no effect until init runs again.
        if (ApolloProxy.getNlpBackupInnerLoop().isOpen) {
            didiNlpManager = new DIDINLPManager(context);
        } else {
            didiNlpManager = new DIDINLPManager(context);
        }
    }

    public final void clearDidiNlpManager() {
        didiNlpManager = null;
    }

    public final void startDidiNlpManager() {
        // 启动后台nlp定位
        didiNlpManager.start();
        // 首次请求一次网络定位
        requestFirstWifiLocation();
    }

    public final void stopDidiNlpManager() {
        if (null != didiNlpManager) {
            didiNlpManager.stop();
        }
    }

    public final void startWifiApTrace() {
        // 1、判断开关
        wifiApTraceEnabled = ApolloProxy.getWifiApTraceToggle().isEnabled();
        // The switch is re-read on every start, so turning it off stops new traces without
        // stopping a running one.
        if (!wifiApTraceEnabled) {
            return;
        }

        //  enable wifi ap track
        if (null != context) {
            LogHelper.log(TAG + "[WIFI AP]startTrace");

            // 2.1 create manager
            WifiApTrackManager wifiApTrackManager = WifiApTrackManager.getInstance(context);
            // 2.2 inject log util
            wifiApTrackManager.setLogger(new TraceLogger() {
                @Override
                public void log(String log) {
                    LogHelper.log(log);
                }
            });
            // 2.3 set long track interval
            wifiApTrackManager.setTrackInterval(2);
            wifiApTrackManager.setDebugMode(false);
            // 2.4 start to track
            wifiApTrackManager.startTrace();
        }
    }

    public final void stopWifiApTrace() {
        LogHelper.log(TAG + "[WIFI AP]stopTrace");
        if (null != context) {
            WifiApTrackManager wifiApTrackManager = WifiApTrackManager.getInstance(context);
            wifiApTrackManager.stopTrace();
        }
    }

    /**
     * The listener is registered only so the GPS manager keeps running; updates are ignored here
     * and retrieveLocation reads the cache instead.
     */
    public GpsManager.GPSListener gpsListener = new GpsManager.GPSListener() {
        @Override
        public void onGpsLocationChanged(OSLocationWrapper newLoc) {
        }
    };

    public final void locateByNlp(@NonNull final LocConfessor.RetrieveLocationCallback callback) {
        DIDINLPManager.DIDINLPLocationCallback nlpCallback = new DIDINLPManager.DIDINLPLocationCallback() {
            @Override
            public void onSuccess(DIDILocation newNlpLoc) {
                callback.onLocationChanged(newNlpLoc);
            }

            @Override
            public void onFailure(ErrInfo errInfo) {
                // OS nlp不可用时直接回调错误
                if (null == osNlpManager) {
                    callback.onLocationError(errInfo.getErrNo(), errInfo);
                    return;
                }
                // 如果OS降级方式非空，则用OS降级方案兜底
                OSLocationWrapper nlpLocation = osNlpManager.getLastLocation();
                if (null != nlpLocation) {
                    DIDILocation os2DidiLoc = DIDILocation.convertFrom(nlpLocation, ETraceSource.nlp, 1);
                    callback.onLocationChanged(os2DidiLoc);
                    Omega.trackEvent("nlp_backup_outer_loop");
                    LogHelper.logNotice("[network locate]: use nlp as backup");
                    // The OS fallback fix is handed back to the network manager as its backup
                    // location.
                    didiNlpManager.pushLocation(os2DidiLoc);
                } else {
                    // get null from nlp
                    callback.onLocationError(errInfo.getErrNo(), errInfo);
                }
            }
        };

        // 单次网络定位使用nlp
        OSLocationWrapper did = null != osNlpManager ? osNlpManager.getLastLocation() : null;
        if (null != did) {
            didiNlpManager.pushLocation(DIDILocation.convertFrom(did, ETraceSource.nlp, 1));
        }

        didiNlpManager.requestLocation(nlpCallback);
    }

    public final void requestFirstWifiLocation() {
        // Because && binds tighter than ||, the forced switch alone triggers the request even when
        // context is null.
        if (null != context
                && ApolloProxy.getInstance().isFirstWifiRequestEnabled()
                || ApolloProxy.getInstance().isFirstWifiRequestForced()) {
            // This callback only logs; the first request warms the network locator and delivers
            // nothing to callers.
            LocConfessor.RetrieveLocationCallback callback = new LocConfessor.RetrieveLocationCallback() {
                @Override
                public void onLocationChanged(DIDILocation didiLocation) {
                    LogHelper.log("first request wifi success = " + didiLocation.toString());
                }

                @Override
                public void onLocationError(int errorCode, ErrInfo errInfo) {
                    LogHelper.log("first request wifi fail= " + errInfo.toString());
                }
            };
            locateByNlp(callback);
        }
    }

    /**
     * Fill in the error info for the specific error code.
     *
     * @param context Context
     * @param code      error code
     * @param errInfo   ErrInfo
     */
    public final void fillErrInfo(Context context, int code, ErrInfo errInfo) {
        errInfo.setErrNo(code);
        switch (code) {
            case 301:
                errInfo.setErrMessage("\u7f51\u7edc\u8fde\u63a5\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u3002");
                break;
            case 101:
                errInfo.setErrMessage("\u65e0\u5b9a\u4f4d\u6743\u9650\uff0c\u8bf7\u6388\u4e88\u5e94\u7528\u5b9a\u4f4d\u76f8\u5173\u6743\u9650,\u5e76\u5f00\u542f\u5b9a\u4f4d\u5f00\u5173\u548cGPS\u3002");
                break;
            case 103:
                errInfo.setErrMessage("\u65e0\u6cd5\u83b7\u53d6\u7528\u4e8e\u5b9a\u4f4d\u7684wifi\u70ed\u70b9\u6216\u57fa\u7ad9\u4fe1\u606f\u3002");
                break;
            case 1000:
                errInfo.setErrMessage("\u5176\u4ed6\u539f\u56e0\u5f15\u8d77\u7684\u5b9a\u4f4d\u5931\u8d25\u3002");
                break;
            default:
                break;
        }
    }
}
