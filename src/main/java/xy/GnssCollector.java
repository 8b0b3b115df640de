package xy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton front end that wires Android location callbacks into VdrEngine and fans parsed GNSS
 * measurement results out to registered listeners.
 */
public class GnssCollector {
    public Context context;
    /**
     * Copy-on-write set so the measurement callback can iterate while listeners are added or
     * removed from other threads; adding the same listener twice keeps one entry.
     */
    public CopyOnWriteArraySet<GnssResultListener> listeners = new CopyOnWriteArraySet<>();
    public GnssMeasurementsEvent.Callback gnssCallback;
    public LocationManager locationManager;
    public CollectorCallback collectorCallback;

    public volatile boolean running = false;
    public volatile boolean locationStale = false;
    public static final long RETRY_DELAY_MS = 10 * 1000; // 10秒重试
    public long intervalSec = 0;
    public volatile Handler handler = null;
    public Object nmeaListener;

    public boolean gnssEnabled = false;
    public boolean nmeaEnabled = false;
    public boolean measurementEnabled = false;
    public boolean retryEnabled = false;

    /**
     * Runs only when onLocationChanged has not rescheduled it within RETRY_DELAY_MS, i.e. no fix
     * arrived for 10 s. It re-registers the measurement callback (a no-op if one is still
     * registered) and marks later measurements as stale.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                startListening();               // 重新注册 GNSS 监听
                locationStale = true;           // 标记定位已过期
            }
        }
    };

    public static int mDriverState = -1;
    public static String mOrderId = "";

    public static class InstanceHolder {
        public static final GnssCollector INSTANCE = new GnssCollector();
    }

    public static GnssCollector getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public GnssCollector() {}

    /**
     * Must run before start, because start and startListening use the stored context. If reading
     * the config throws, every feature flag keeps its false default.
     */
    public void init(Context context) {
        this.context = context;
        xy.VdrEngine.getInstance().init(context);
        //读取配置
        try {
            gnssEnabled = VdrApolloConfig.isGnssEnabled();
            nmeaEnabled = VdrApolloConfig.isNmeaEnabled();
            measurementEnabled = VdrApolloConfig.isGnssStatusEnabled();
            retryEnabled = VdrApolloConfig.isLostGpsEnabled();
        } catch (Exception e) {
            nz.VdrLog.getInstance().log(Log.getStackTraceString(e));
        }
    }

    public void setIntervalSec(long sec) {
        this.intervalSec = sec;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Registering a listener also starts measurement listening, even when start has not run or
     * gnssEnabled is false.
     */
    public void addListener(GnssResultListener listener) {
        listeners.add(listener);
        startListening();
    }

    /**
     * Listening stops only when the last listener leaves; start's gnssEnabled registration is
     * undone here too.
     */
    public void removeListener(GnssResultListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopListening();
        }
    }

    /**
     * A zero interval means unconfigured, so nothing starts. Example: intervalSec 5 gives the
     * engine 5000 ms.
     */
    public void start() {
        if (intervalSec == 0) {
            return;
        }
        if (running) {
            return;
        }
        try {
            xy.VdrEngine.getInstance().setIntervalMs(intervalSec * 1000L);
            locationManager = (LocationManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.LOCATION_SERVICE);
            xy.VdrEngine.getInstance().start();
            if (nmeaEnabled) {
                registerNmeaListener();
            }
            if (gnssEnabled) {
                startListening();
            }
            // Set only after every step succeeded; any throwable leaves the collector stopped,
            // although listeners registered before the failure stay registered.
            running = true;
        } catch (Throwable e) {
            running = false;
        }
    }

    //停止
    public void stop() {
        if (!running) {
            return;
        }
        try {
            if (nmeaEnabled) {
                unregisterNmeaListener();
                resetSensorState();
            }
            if (gnssEnabled) {
                stopListening();
            }
            // 停止定时调度
            if (retryEnabled && handler != null) {
                handler.removeCallbacks(retryRunnable);
            }
            xy.VdrEngine.getInstance().stop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared even if a teardown step threw, so a later start is not blocked.
        running = false;
    }

    @SuppressLint("MissingPermission")
    public final void startListening() {
        // Guard against double registration: the callback field is non-null exactly while a
        // callback is registered, so repeated calls from addListener, start and the retry are
        // no-ops.
        if (gnssCallback != null) {
            return;
        }
        gnssCallback = new GnssMeasurementsEvent.Callback() {
            @Override
            public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
                // The stale flag is passed with every batch, so the engine can tell measurements
                // that follow a missed fix.
                dispatchMeasurements(event, locationStale);
                String result = GnssMeasurementParser.parse(event);
                // Listeners are notified only when the parsed text contains a semicolon; other
                // results are just logged in debug builds.
                if (result.contains(";")) {
                    for (GnssResultListener listener : listeners) {
                        listener.onResult(result);
                    }
                }
                if (BuildInfo.DEBUG) {
                    nz.VdrLog.getInstance().log("parseRes:" + result);
                }
            }
        };

        // Without location permission the callback object is dropped again, so a later call can
        // register it once permission has been granted.
        if (com.didichuxing.bigdata.dp.locsdk.Utils.hasLocationPermission(context)) {
            if (BuildInfo.DEBUG) {
                nz.VdrLog.getInstance().log("启动 GNSS 监听");
            }
            if (locationManager == null) {
                locationManager = (LocationManager)com.peltelin.driver.util.SystemServiceUtil.getSystemService(context, Context.LOCATION_SERVICE);
            }
            // A null handler makes callbacks arrive on the calling thread's looper, so setHandler
            // should be called before listening starts.
            locationManager.registerGnssMeasurementsCallback(gnssCallback, handler);
        } else {
            gnssCallback = null;
        }
    }

    public final void stopListening() {
        if (BuildInfo.DEBUG) {
            nz.VdrLog.getInstance().log("退出 GNSS 监听");
        }
        if (locationManager != null && gnssCallback != null) {
            locationManager.unregisterGnssMeasurementsCallback(gnssCallback);
            gnssCallback = null;
        }
    }


    /**
     * Needs locationManager from start; any failure, including a null manager, is swallowed and
     * NMEA data simply does not flow.
     */
    public final void registerNmeaListener() {
        try {
            nmeaListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String s, long l) {
                    dispatchNmea(s, l);
                }
            };
            locationManager.addNmeaListener((OnNmeaMessageListener) nmeaListener, handler);
        } catch (Exception e) {
            // 注册失败时忽略
        }
    }


    public final void unregisterNmeaListener() {
        try {
            if (locationManager != null && nmeaListener != null) {
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        } catch (Exception e) {
            // 注销失败时忽略
        }
    }

    public final void dispatchNmea(String nmea, long timestamp) {
        xy.VdrEngine.getInstance().onNmea(nmea, timestamp);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void dispatchMeasurements(GnssMeasurementsEvent event, boolean first) {
        xy.VdrEngine.getInstance().onGnssMeasurements(event, first);
    }

    public void onRawData(byte[] data, long[] timestamp, long size) {
        xy.VdrEngine.getInstance().i(data, timestamp, size);
    }

    public void feedSensors(float ax, float ay, float az, int count, long ts) {
        xy.VdrEngine.getInstance().feedSensors(ax, ay, az, count, ts);
    }

    public void setOrderState(int state, String orderId) {
        mDriverState = state;
        mOrderId = orderId;
        xy.VdrEngine.getInstance().setOrderId(mOrderId);
        xy.VdrEngine.getInstance().setDriverState(mDriverState);
    }

    public void setMode(int mode) {
        xy.VdrEngine.getInstance().setMode(mode);
    }

    public void setSessionId(String sessionId) {
        xy.VdrEngine.getInstance().setSessionId(sessionId);
    }

    public void setSensorMode(int mode) {
        xy.VdrEngine.getInstance().setSensorMode(mode);
    }

    /**
     * Each fix clears the stale flag and pushes the retry deadline 10 s further out, so the retry
     * fires only after 10 s without a fix.
     */
    public void onLocationChanged(Location location) {
        if (!running) {
            return;
        }
        xy.VdrEngine.getInstance().f(location);
        locationStale = false;
        if (retryEnabled && handler != null) {
            // 先取消旧的定时任务
            handler.removeCallbacks(retryRunnable);
            // 再调度新的定时任务
            handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
        }
    }

    public void onGpsStatusChanged(GpsStatus status) {
        // Status updates are forwarded only while running with measurement enabled; null statuses
        // are dropped.
        if (status != null && measurementEnabled && running) {
            xy.VdrEngine.getInstance().h(status);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onGnssStatusChanged(GnssStatus status) {
        if (status != null && measurementEnabled && running) {
            xy.VdrEngine.getInstance().onGnssStatus(status);
        }
    }

    public void flush() {
        xy.VdrEngine.getInstance().flush();
    }

    public final void resetSensorState() {
        xy.VdrEngine.getInstance().reset();
    }
}
