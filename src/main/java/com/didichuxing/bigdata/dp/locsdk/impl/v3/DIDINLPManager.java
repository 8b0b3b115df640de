package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LockingProxyFactory;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;

/**
 * Singleton that drives network location requests; start() and stop() gate every posted task
 * through isStarted().
 */
public class DIDINLPManager {

    /**
     * Used as the message id when posting networkTask, so run() can check whether another periodic
     * request is still queued.
     */
    public static final int LOC_TASK_ID = NetworkLocTask.class.hashCode();
    public Context context;
    public OSNLPManager osNlpManager;
    public ICellManager cellManager;
    public WifiManagerWrapper wifiManager;

    /**
     * Holds a Context for the life of the process; callers of getInstance should pass a long-lived
     * context.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DIDINLPManager instance = null;
    public boolean started = false;
    public IDIDINetworkLocateProxy networkProxy;
    public long lastLocateTime = 0L;
    public LocData lastLocData = null;
    public DIDINLPStatRequester statRequester;

    public NetworkLocTask networkTask = null;
    public NetworkLocTask singleTask = null;
    public volatile long interval = DIDILocationUpdateOption.IntervalMode.NORMAL.getValue();

    public interface DIDINLPLocationCallback {
        void onSuccess(DIDILocation location);

        void onFailure(ErrInfo error);
    }

    public DIDINLPManager(Context context) {
        this.context = context;
        networkProxy = LockingProxyFactory.createLockingProxy(new DIDINetworkLocateProxy(context));
        statRequester = new DIDINLPStatRequester(context);
    }

    /**
     * Double-checked locking; relies on instance being volatile. Only the first caller's context
     * is kept, later ones are ignored.
     */
    public static DIDINLPManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DIDINLPManager.class) {
                if (instance == null) {
                    instance = new DIDINLPManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Idempotent: a second call while started does nothing. The proxy is disabled on the
     * dispatcher thread, not the caller's.
     */
    public synchronized void start() {
        if (!started) {
            initCellManager();
            initWifiManager();
            ThreadDispatcher.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    networkProxy.setEnabled(false);
                }
            });
            statRequester.start();
            setStarted(true);
        }
    }

    public final synchronized void setStarted(boolean started) {
        this.started = started;
    }

    public final void initWifiManager() {
        if (context == null) {
            return;
        }
        wifiManager = WifiManagerWrapper.getInstance();
        wifiManager.init(context);
    }

    /**
     * Releases cell and wifi so the next start() builds them again; does nothing if not started.
     */
    public synchronized void stop() {
        if (started) {
            releaseCellManager();
            releaseWifi();
            statRequester.stop();
            setStarted(false);
        }
    }

    /**
     * Replaces the code and message in place on the given object and returns it; null in gives
     * null out. Check order matters: missing permission or location switch (101) wins over empty
     * scan data (103), which wins over no network (301); 1000 is only set when no code was
     * recorded.
     */
    public final ErrInfo buildErrorInfo(ErrInfo errInfo, LocationServiceRequest request) {
        if (errInfo == null) {
            return null;
        }
        Context context = this.context;
        if (Utils.hasLocationPermission(context) && SensorMonitor.getInstance(context).isLocationEnabled()) {
            // Empty scan data means no wifi, cell id 0 and no neighbour cells; request.wifis,
            // request.cell and cell.neighcells must be non-null here.
            if (request != null && request.wifis.size() == 0 && request.cell.cellid_bsid == 0 && request.cell.neighcells.size() == 0) {
                errInfo.setErrCode(103);
                errInfo.setErrMsg("无法获取用于定位的wifi热点或基站信息。");
                return errInfo;
            }
            if (!NetUtils.isNetworkAvailable(context)) {
                errInfo.setErrCode(301);
                errInfo.setErrMsg("网络连接错误，请检查网络。");
            } else if (errInfo.getErrCode() == 0) {
                errInfo.setErrCode(1000);
                errInfo.setErrMsg("其他原因引起的定位失败。");
            }
        } else {
            errInfo.setErrCode(101);
            errInfo.setErrMsg("无定位权限，请授予应用定位相关权限,并开启定位开关和GPS。");
        }
        return errInfo;
    }

    public void pushLocation(final DIDILocation location) {
        if (this.networkProxy != null) {
            ThreadDispatcher.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (networkProxy != null) {
                        networkProxy.notifyLocation(location);
                    }
                }
            });
        }
    }

    public final void releaseWifi() {
        if (wifiManager != null) {
            wifiManager.release();
            wifiManager = null;
        }
    }

    public final void releaseCellManager() {
        if (cellManager != null) {
            cellManager.destroy();
            cellManager = null;
        }
    }

    /**
     * Hops to the callback thread to check isStarted(), then to the dispatcher thread to feed the
     * proxy, so proxy updates stay on one thread.
     */
    public void onLocation(final DIDILocation location) {
        if (ThreadDispatcher.getCallbackDispatcher().isAvailable() && location != null) {
            ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    if (isStarted()) {
                        ThreadDispatcher.getDispatcher().post(new Runnable() {
                            @Override
                            public void run() {
                                if (networkProxy == null) {
                                    return;
                                }
                                // Locations whose provider is "gps" go to the GPS path; every
                                // other provider is treated as a network fix.
                                if (TextUtils.equals("gps", location.getProvider())) {
                                    networkProxy.updateGpsLocation(location);
                                } else {
                                    networkProxy.updateLocation(location);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public final synchronized boolean isStarted() {
        return started;
    }

    public DIDILocation getCachedLocation() {
        DIDILocation didiLocation = DIDILocation.fromLocData(lastLocData, null);
        return didiLocation;
    }

    /**
     * Not deduplicated: a second call replaces singleTask while the earlier task stays queued and
     * still runs.
     */
    public void requestSingle(DIDINLPLocationCallback callback) {
        if (ThreadDispatcher.getDispatcher().isAvailable() && callback != null) {
            singleTask = new NetworkLocTask(callback);
            ThreadDispatcher.getDispatcher().postDelayed(singleTask,
                            5L);
        }
    }

    /**
     * Cancels a still-queued periodic task before posting the new one so only one waits under
     * LOC_TASK_ID.
     */
    public void requestLocation(DIDINLPLocationCallback callback) {
        if (ThreadDispatcher.getDispatcher().isAvailable() && callback != null) {
            if (networkTask != null) {
                ThreadDispatcher.getDispatcher().removeCallbacks(networkTask);
            }
            networkTask = new NetworkLocTask(callback);
            ThreadDispatcher.getDispatcher().postDelayedWithId(LOC_TASK_ID, networkTask, 5L);
        }
    }

    public final void initCellManager() {
        if (cellManager == null) {
            cellManager = CellManager.create(context);
        }
    }

    /**
     * Also used by NetworkLocTask.run() to decide whether a cached fix is fresh enough.
     */
    public void setInterval(long interval) {
        this.interval = interval;
        if (wifiManager != null) {
            wifiManager.setScanInterval(interval);
        }
    }

    public void clearLastLocData() {
        lastLocData = null;
    }

    /**
     * One request; the callback fires at most once because it is cleared after the first delivery.
     */
    public class NetworkLocTask implements Runnable {

        public DIDINLPLocationCallback callback;

        public NetworkLocTask(DIDINLPLocationCallback callback) {
            this.callback = callback;
        }

        /**
         * The callback is cleared on the callback thread after use, so a later notify that was
         * posted before that ran can still see it set.
         */
        public final synchronized void notifyFailure(final ErrInfo err) {
            if (this.callback != null) {
                ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(err);
                        callback = null;
                    }
                });
            }
        }

        public final synchronized void notifySuccess(final DIDILocation location) {
            if (this.callback != null) {
                ThreadDispatcher.getCallbackDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(location);
                        callback = null;
                    }
                });
            }
        }

        @Override
        public void run() {
            if (!isStarted()) {
                return;
            }
            ErrInfo error = new ErrInfo();
            long now = SystemClock.elapsedRealtime();
            // prevents the request frequency being too high
            if (now >= lastLocateTime && now - lastLocateTime + interval <= Const.minQpsIntervalMillis
                    && lastLocData != null) {
                DIDILocation location = DIDILocation.fromLocData(lastLocData, null);
                if (location != null && "gps".equals(location.getProvider())) {
                    LogHelper.debug(String.format("loop[last:%s][now:%s][cache:%s]", lastLocateTime, now, location));
                }
                notifySuccess(location);
                return;
            }
            // The queue check only applies while ApolloProxy reports the switch closed.
            if (!ApolloProxy.getInstance().isOpen) {
                Handler handler = ThreadDispatcher.getDispatcher().getHandler();
                if (handler != null) {
                    //handler queue must contain a message with LOC_TASK_ID
                    if (handler.hasMessages(LOC_TASK_ID) && ApolloProxy.getConfig().isRequestQueueOptmEnabled()) {
                        LogHelper.info("requestQueueOptmEnabled notifyLocationFail");
                        error.setErrCode(306);
                        error.setErrMsg("网络请求队列已满。");
                        notifyFailure(error);
                        return;
                    }
                }
            }
            // Set before the network call so requests arriving during it hit the throttle.
            lastLocateTime = now;
            DIDINLPRequester requester = new DIDINLPRequester(context);
            error.setSource("didi");
            LocData locData = networkProxy.requestLocData(requester, error);
            if (locData != null) {
                // correct time
                LocNTPHelper.correctTime(locData);
                DIDILocation location = DIDILocation.fromLocData(locData, null);
                if ("gps".equals(location.getProvider())) {
                    LogHelper.debug(String.format("loop[network]:use last gps locData: %s", location));
                }
                notifySuccess(location);
            } else {
                error = buildErrorInfo(error, requester.getLocationServiceRequest());
                notifyFailure(error);
            }
            // Stored even when null, so a failed request empties the cache and the next run makes
            // a new request.
            lastLocData = locData;
        }
    }
}
