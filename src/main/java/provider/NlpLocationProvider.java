package provider;

import android.location.Location;
import android.os.Handler;

import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.utils.FlpLogger;

import nlpmodel.NLPModelApi;
import wifi.WifiStateManager;

import java.util.List;

public class NlpLocationProvider extends NLPModelApi {

    /**
     * 10 * 60 * 1000 = 600000 ms, the wait before one retry request after Wi-Fi is reported off.
     */
    public static final long WIFI_RETRY_DELAY_MS = 10 * 60 * 1000;
    public volatile Handler handler;//用handler的looper处理逻辑
    public ResultListener listener;//监听nlp的结果
    public NlpModel nlpModel;//NLP模型

    public static volatile NlpLocationProvider instance; //单例模式

    public Location lastLocation = null;

    public long postIntervalMs = 20000L;//NLP结果上报的时间间隔

    public volatile boolean requesting = false;
    public volatile boolean started = false;
    public int failureCount = 0;//记录wifi检查失败次数

    public Runnable requestTask;

    public NlpLocationProvider() {
    }

    /**
     * Double-checked locking; the volatile instance field ensures other threads see a fully
     * constructed object.
     */
    public static NlpLocationProvider getInstance() {
        if (instance == null) {
            synchronized (NlpLocationProvider.class) {
                if (instance == null) {
                    instance = new NlpLocationProvider();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (!started) {
            FlpLogger.logDebug("[FLP.NLP]: START !");
            startRequest();
            started = true;
        }
    }

    public void stop() {
        if (started) {
            // The flag is cleared first so a PeriodicPostTask or postTask already queued on the
            // looper sees started == false and neither re-arms nor posts.
            started = false;
            FlpLogger.logDebug("[FLP.NLP]: STOP !");
            failureCount = 0;
            locationFilter.reset();
            stopRequestIfActive();
            // This cancels a pending Wi-Fi retry, which may be up to WIFI_RETRY_DELAY_MS (600000
            // ms, i.e. 10 min) away.
            if (handler != null) {
                handler.removeCallbacks(postTask);
            }
        }
    }

    public interface ResultListener {
        /**
         * 上报当前最新的NLP结果
         */
        void onLocation(NetLocation location);
    }

    public NlpResultCallback nlpCallback = new NlpResultCallback() {

        @Override
        public void onNlpResult(final long time, final List<NetLocation> results) {
            if (handler != null) {
                // Results are re-posted onto the handler's looper so the counters, flags and
                // filter are only touched on that thread. Results that arrive while handler is
                // null are dropped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        FlpLogger.logDebug(
                                "[FLP.NLP] --> onNLPResult " + time);
                        failureCount = 0;
                        // A result arriving after Wi-Fi polling was halted restarts the periodic
                        // request. This is the only automatic way back out of the Wi-Fi-off pause.
                        if (started && !requesting) {
                            startRequest();
                        }
                        if (started) {
                            handleNlpResult(time, results);
                        }
                    }
                });
            }
        }

        @Override
        public void onStateChanged(int state) {
            //状态为0,wifi未打开,需要停止打点
            if (state == 0) {
                // Two state-0 reports are tolerated before acting. failureCount goes 0→1→2, and
                // the third consecutive report stops polling. Any NLP result resets the count to
                // zero.
                if (failureCount >= 2) {
                    stopRequestIfActive();
                    WifiStateManager.getInstance().onWifiNotOpen();
                    FlpLogger.logInfo(
                            "[FLP.NLP] --> Wifi Not Open " + failureCount);
                    if (handler != null && started && !requesting) {
                        // stopRequestIfActive has just cleared requesting, so this single delayed
                        // postTask fires once after ten minutes and sends one request from the
                        // last location without restarting the periodic loop. The loop resumes
                        // only when onNlpResult sees started and not requesting.
                        handler.postDelayed(postTask, WIFI_RETRY_DELAY_MS);
                    }
                } else {
                    failureCount++;
                }
            }
        }
    };

    public Runnable postTask = new Runnable() {
        public void run() {
            if (started) {
                postLastLocation();
            }
        }
    };

    public final void startRequest() {
        if (requesting) {
            return;
        }
        if (handler != null) {
            // A fresh task is created on every start so that removeCallbacks in
            // stopRequestIfActive targets exactly the instance that is scheduled.
            requestTask = new PeriodicPostTask();
            handler.post(requestTask);
            // This flag is set only when a handler exists. Calling start before setHandler leaves
            // requesting false, and no polling happens until a later result or start.
            requesting = true;
            FlpLogger
                    .logDebug("[FLP.NLP] --> start request with interval" + postIntervalMs);
        }
    }

    public final void stopRequestIfActive() {
        if (!requesting) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(requestTask);
        }
        requesting = false;
        FlpLogger
                .logDebug("[FLP.NLP] --> stop request with interval" + postIntervalMs);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * NLP结果的过滤。返回null表示当前网络结果的最优选择也不合法
     */
    public final NetLocation filterResult(List<NetLocation> locations) {
        NetLocation result = nlpfilter.NlpLocationUtils.selectBestLocation(locations);
        boolean resultIllegal = locationFilter.isIllegal(result);
        return resultIllegal ? null : result;
    }

    public final void handleNlpResult(long timestamp, List<NetLocation> locations) {
        // An empty list is ignored. A null list would throw here.
        if (locations.size() <= 0) {
            return;
        }
        NetLocation location = filterResult(locations);
        if (location == null) {
            return;
        }

        // The callback's time replaces the location's own timestamp before delivery.
        location.setTimeStamp(timestamp);

        if (listener != null) {
            listener.onLocation(location);
        }
    }

    /**
     * 记录当前最新的位置，供NLP请求使用，null会被忽略
     */
    public void setLastLocation(Location location) {
        if (location != null) {
            lastLocation = location;
        }
    }

    public void setHandler(final Handler handler) {
        this.handler = handler;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * 设定nlp的上报频率
     */
    public void setPostInterval(long interval) {
        // The new interval takes effect at the next re-post of PeriodicPostTask, not on the delay
        // already scheduled.
        if (postIntervalMs != interval) {
            FlpLogger.logDebug("[FLP.NLP]: setPostInterval " + interval);
            postIntervalMs = interval;
        }
    }


    public class PeriodicPostTask implements Runnable {

        public void run() {
            if (lastLocation != null && nlpModel != null) {
                nlpModel.requestLocation(System.currentTimeMillis(), lastLocation);
                FlpLogger
                        .logInfo("[FLP.NLP] --> request is post" + lastLocation.getSpeed() +
                                " , " + lastLocation.getLongitude() + " , " + lastLocation.getLatitude());
            }
            if (started && requesting && handler != null) {
                // This re-arms itself only while both flags hold and a handler exists. Clearing
                // requesting or started, or removing requestTask, ends the loop after the current
                // run.
                handler.postDelayed(requestTask, postIntervalMs);
            }
        }
    }

    public final void postLastLocation() {
        if (lastLocation != null) {
            // This assumes nlpModel has been set. Unlike PeriodicPostTask, nlpModel is not
            // null-checked here.
            nlpModel.requestLocation(System.currentTimeMillis(), lastLocation);
        }
    }

    public nlpfilter.NlpLocationFilter locationFilter = new nlpfilter.NlpLocationFilter();

    @Override
    public void setNlpModel(NlpModel nlp) {
        // 注册 nlp 接口
        nlpModel = nlp;
        if (nlp != null) {
            // Results and Wi-Fi state only reach this provider through nlpCallback, so a null
            // model leaves it without input.
            nlp.setResultCallback(nlpCallback);
        } else {
            FlpLogger.logInfo("[FLP] --> init error : NLP model is null");
        }
    }
}
