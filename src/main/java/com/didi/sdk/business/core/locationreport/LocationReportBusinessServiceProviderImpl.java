package com.didi.sdk.business.core.locationreport;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BizConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.TrackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@spi.ServiceInfo(LocationReportBusinessServiceProvider.class)
public class LocationReportBusinessServiceProviderImpl implements LocationReportBusinessServiceProvider {

    // Logs under the fixed "loc-report" tag
    public static void logInfo(String tag) {
        AppLogger.getLogger().info("loc-report", tag);
    }

    // Names other callers use for logInfo.
    public static void log(String msg) {
        logInfo(msg);
    }

    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logError(String tag, String logMsg, Throwable errorMsg) {
        AppLogger.getLogger().error(tag, logMsg, errorMsg);
    }

    public static void logInfo(String tag, String logMsg) {
        AppLogger.getLogger().info(tag, logMsg);
    }

    /**
     * Concurrent-backed set so listeners can be added or removed while another thread iterates;
     * registering the same listener twice keeps one entry.
     */
    public Set<IReportListener> reportListeners = Collections.newSetFromMap(new ConcurrentHashMap<IReportListener, Boolean>());

    @Override
    public void addReportListener(IReportListener reportListener) {
        reportListeners.add(reportListener);
    }

    @Override
    public void removeReportListener(IReportListener reportListener) {
        reportListeners.remove(reportListener);
    }

    @Override
    public void startReport() {
        // Reporting calls reach the collector only while the location switch is enabled; otherwise
        // they do nothing.
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().startUpload();
        }
    }

    @Override
    public void pauseReport() {
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().stop();
        }
    }

    @Override
    public void resumeReport() {
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().instantUpload();
        }
    }

    @Override
    public void updateOrderFilter(@Nullable FilterOrderI filterOrder) {
        // A null filter is passed through unchanged to the collector.
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().updateOrder(filterOrder);
        }
    }

    @Override
    public List<IReportListener> getReportListeners() {
        // Returns a snapshot copy, so callers can iterate or modify it without touching the
        // registered set.
        return new ArrayList<>(reportListeners);
    }


    @Override
    public void setBizStatus(int bizStatus) {
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().onBizStatusChanged(bizStatus);
        }
    }

    @Override
    public void reset() {
        if (BizConfig.getInstance().getLocationSwitch().isEnabled()) {
            CollectLocationInfoManager.getInstance().resetOnFinishServing();
        }
    }

    @Override
    public void init() {
        // Unlike the other calls, init starts the track store whether or not the location switch
        // is enabled.
        TrackManager.registerCallbacks();
    }
}
