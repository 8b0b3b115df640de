package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.api.BusinessInfoProvider;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.foundation.protobuf.GPSSource;
import com.didi.sdk.tools.utils.TickTimer;

import order.OrderState;
import router.RouterManager;
import spi.ServiceFinder;

/**
 * Drives the periodic location report: a repeating timer builds a CollectInfo snapshot on each
 * tick and hands it to the upload service.
 */
public final class CollectLocationInfoManager {
    public static final String TAG = "CollectLocationInfoManager -> ";
    public final static int STATUS_OFF = 10000;
    public final static int STATUS_ON = 9999;
    public final static int STATUS_ORDER_SERVING = 1;
    /**
     * When no report has been made for more than two minutes, the next location change restarts
     * the timer.
     */
    public static final int MAX_IDLE_MS = 2 * 60 * 1000;
    public static final int DEFAULT_INTERVAL_MS = 3000;

    /**
     * Holds the last non-zero business status; a status of 0 is never stored.
     */
    public static int lastBizStatus = -1;

    public int reportIntervalMs = DEFAULT_INTERVAL_MS;
    public long lastReportTime;
    public long lastIntervalMs = 0;
    public TimeCounter timeCounter;
    public FilterOrderI currentOrder;

    public final FilterOrderManager filterOrderManager = new FilterOrderManager();

    public static final CollectLocationInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        public static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

        private SingletonHolder() {
        }

        public static CollectLocationInfoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Registering the location listener and loading the filter listeners in the constructor means
     * they run exactly once, when the singleton is first created.
     */
    private CollectLocationInfoManager() {
        CityInfo.getInstance().addLocationListener(locationListener);
        registerFilterListeners();
    }

    public final void registerFilterListeners() {
        for (FilterListener listener : ServiceFinder.loadAll(FilterListener.class)) {
            filterOrderManager.addListener(listener);
        }
    }

    /**
     * Built with Long.MAX_VALUE as its duration, so it keeps ticking until it is cancelled and
     * onFinish effectively never runs.
     */
    public class TimeCounter extends TickTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendNotifyUpload();
        }

        @Override
        public void onFinish() {
        }
    }

    private class OnLocationChangedListener extends LocationHolder.LocationListenerAdapter {
        @Override
        public void onLocationChanged(LocationHolder.LocationSnapshot location) {
            final long currentTimeMillis = System.currentTimeMillis();
            // 长时间未活跃时重新启动上报计时
            if ((currentTimeMillis - lastReportTime) > MAX_IDLE_MS) {
                restartUpload(reportIntervalMs);
            }
        }
    }

    public final LocationHolder.LocationListener locationListener = new OnLocationChangedListener();

    public final CollectInfo buildCollectInfo() {
        final CollectInfo collectInfo = new CollectInfo();
        collectInfo.mOrder = currentOrder;
        collectInfo.gpsSource = getGpsSource();
        collectInfo.bizStatus = getBizStatus();
        collectInfo.state = getState();
        collectInfo.carLevel = BusinessInfoProvider.getInstance().getBusinessId();
        return collectInfo;
    }

    public final int getGpsSource() {
        int source;
        LocationHolder.LocationSnapshot loc = CityInfo.getInstance().getLocation();
        if (loc != null && loc.isFromGps()) {
            source = GPSSource.GPSSourceFromGPSModel.getValue();
        } else {
            source = GPSSource.GPSSourceFromNetwork.getValue();
        }
        return source;
    }

    public void updateOrder(FilterOrderI order) {
        LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "更新坐标流中订单信息：" + order);
        currentOrder = order;
    }

    public final int getBizStatus() {
        // Codes: 1 offline, 2 online with no recognised order phase, 3 picking up or waiting for
        // the passenger, 4 on trip, 5 trip ended. Being offline wins over any order.
        int bizStatus = 2;

        if (!OnlineStateBusinessService.getInstance().isOnline()) {
            return 1;
        }

        if (currentOrder != null) {
            if (currentOrder.isStatus1()) {
                bizStatus = 3;
            } else if (currentOrder.isStatus2()) {
                bizStatus = 3;
            } else if (currentOrder.isStatus4()) {
                bizStatus = 4;
            } else if (currentOrder.getStatus() == 5) {
                bizStatus = 5;
            }
        }

        return bizStatus;
    }

    private static final int STATUS_NONE = 0;

    public void instantUpload() {
        LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "触发坐标流立即上报~instantUpload，并重置上报间隔为：" + reportIntervalMs + "毫秒");
        restartUpload(reportIntervalMs);
    }

    public final int getState() {
        OrderState orderShowInfo = RouterManager.getInstance().getRouter().getOrderState();
        boolean online = OnlineStateBusinessService.getInstance().isOnline();
        // With no serving order, only the online flag decides. With an order, going offline still
        // reports STATUS_OFF.
        if (null == orderShowInfo) {
            return online ? STATUS_ON : STATUS_OFF;
        }
        if (!online) {
            return STATUS_OFF;
        }
        return STATUS_ORDER_SERVING;
    }

    public void onBizStatusChanged(int bizStatus) {
        if (bizStatus != STATUS_NONE) {
            lastBizStatus = bizStatus;
        }
        if (bizStatus == STATUS_ON) {
            reportIntervalMs = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "根据业务状态（" + bizStatus + ": 出车状态）更新坐标流上报间隔：" + reportIntervalMs + "毫秒");
        } else if (bizStatus == STATUS_OFF) {
            // Going offline while an order is still being served keeps the current interval.
            if (RouterManager.getInstance().getRouter().getOrderState() == null) {
                reportIntervalMs = DEFAULT_INTERVAL_MS;
                LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "根据业务状态（" + bizStatus + ": 收车状态且未服务）更新坐标流上报间隔：" + reportIntervalMs + "毫秒");
            }
        } else if (bizStatus == STATUS_ORDER_SERVING) {
            reportIntervalMs = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "根据业务状态（" + bizStatus + ": 服务中）更新坐标流上报间隔：" + reportIntervalMs + "毫秒");
        }
        // Runs for every status, including 0 and unknown values, so a timer that is not running
        // gets started.
        applyReportInterval(bizStatus, reportIntervalMs);
    }

    public void startUpload() {
        reportIntervalMs = DEFAULT_INTERVAL_MS;
        LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "开始上报坐标流~startUpload，上报间隔：" + reportIntervalMs + "毫秒");
        scheduleUpload(reportIntervalMs);
    }

    public void markActive() {
        // An interval of 0 would make the tick timer spin, so it falls back to the default.
        if (reportIntervalMs == 0) {
            reportIntervalMs = DEFAULT_INTERVAL_MS;
        }
        lastReportTime = System.currentTimeMillis();
    }

    public void sendNotifyUpload() {
        LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "触发坐标流上报~doSendNotifyUpload");
        final Bundle bundle = new Bundle();
        bundle.putSerializable("param_collect_info", buildCollectInfo());
        UploadServiceController.notifyUpload("HH_ACTION_UPLOAD_COLLECT_INFO", bundle);
    }

    public void resetOnFinishServing() {
        if (OnlineStateBusinessService.getInstance().isOnline()) {
            LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "根据出收车状态（已出车）重置坐标流上报间隔~resetFinishServingStatus");
            onBizStatusChanged(STATUS_ON);
        } else {
            LocationReportBusinessServiceProviderImpl.logWithTag(TAG, "根据出收车状态（已收车）重置坐标流上报间隔~resetFinishServingStatus");
            onBizStatusChanged(STATUS_OFF);
        }
    }

    public FilterOrderManager getFilterOrderManager() {
        return filterOrderManager;
    }

    public final void applyReportInterval(int bizStatus, long newIntervalMs) {
        // Skips rescheduling only when the interval is unchanged and a timer is already running;
        // every other path cancels and recreates the timer.
        if (lastIntervalMs == newIntervalMs && timeCounter != null && timeCounter.isRunning()) {
            return;
        }
        // startUpload and restartUpload do not update lastIntervalMs, so the next status change
        // with the same interval may keep their timer rather than reschedule it.
        scheduleUpload(newIntervalMs);
        lastIntervalMs = newIntervalMs;
    }

    /**
     * At most one timer runs at a time, because the old one is cancelled before the replacement
     * starts.
     */
    public final void scheduleUpload(long intervalMs) {
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        timeCounter = new TimeCounter(Long.MAX_VALUE, intervalMs);
        timeCounter.start();
    }

    public void stop() {
        if (timeCounter != null) {
            timeCounter.cancel();
        }
    }

    public final void restartUpload(long intervalMs) {
        scheduleUpload(intervalMs);
    }
}
