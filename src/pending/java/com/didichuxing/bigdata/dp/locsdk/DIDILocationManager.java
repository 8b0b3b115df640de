package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvevan.common.tracesdk.TraceSdk;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

import yy.LocationCore;

/**
 * 定位 SDK 入口类
 */
public class DIDILocationManager implements IDIDILocationManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads never
     * see a half-built object.
     */
    public static volatile DIDILocationManager instance;

    /**
     * Every instance method forwards here, so it must be set by getInstance or initImpl first or
     * calls throw NullPointerException.
     */
    public static IDIDILocationManager managerImpl = null;

    /**
     * Returns null when context is null. Each call rebinds managerImpl from the application
     * context, even when the singleton already exists.
     */
    public static DIDILocationManager getInstance(Context context) {
        if (context == null) {
            LogHelper.info("DIDILocationManager getInstance => The context cannot be null");
            return null;
        }
        if (instance == null) {
            synchronized ((DIDILocationManager.class)) {
                if (instance == null) {
                    instance = new DIDILocationManager();
                }
            }
        }
        // Application context is used so the implementation never holds an Activity.
        initImpl(context.getApplicationContext());
        return instance;
    }

    /**
     * Synchronized on the class, the same lock getManager uses, so readers see the latest
     * assignment.
     */
    public static synchronized void initImpl(@NonNull Context context) {
        managerImpl = DIDILocationManagerImpl.getInstance(context);
    }

    private DIDILocationManager() {
    }

    /**
     * Switches debug on the trace SDK and LocationCore together; LocationCore is initialised
     * before its debug flag is set.
     */
    public void setupSdk(boolean isDebug, Context ctx) {
        TraceSdk.getInstance(ctx).setDebug(isDebug);
        LocationCore.getInstance().init(ctx);
        LocationCore.getInstance().setDebug(isDebug);
    }

    /**
     * Logs the caller's stack trace, then asks the implementation to collect listeners
     * asynchronously; nothing happens when the manager is another IDIDILocationManager type or
     * null.
     */
    private void removeAllListeners() {
        LogHelper.debug("DIDILocationManager removeAllListeners trace=" + Log.getStackTraceString(new Throwable()));

        final IDIDILocationManager manager = getManager();
        if (manager instanceof DIDILocationManagerImpl) {
            ((DIDILocationManagerImpl) manager).collectListenersAsync();
        }
    }

    @Override
    public void setAppKey(String appkey) {
        getManager().setAppKey(appkey);
    }

    @Override
    public String getToken() {
        return getManager().getToken();
    }

    @Override
    public void setLocateType(int type) {
        getManager().setLocateType(type);
    }

    @Override
    public int addListener(DIDILocationListener listener, String tag) {
        return getManager().addListener(listener, tag);
    }

    @Override
    @Deprecated
    public void setScene(DIDIScene scene) {
        getManager().setScene(scene);
    }

    public static void setLogEnabled(boolean enable) {
        LogHelper.setDebugEnabled(enable);
    }

    @Override
    public void setPoiInfo(String poiId, RpcPoiBaseInfo minPoiInfo, RpcPoiBaseInfo maxPoiInfo, List<RpcPoiBaseInfo> addrInfos) {
        getManager().setPoiInfo(poiId, minPoiInfo, maxPoiInfo, addrInfos);
    }

    @Override
    public void setReverseGeo(@NonNull ReverseGeoResult reverseGeoResult, @NonNull String behaviorType) {
        getManager().setReverseGeo(reverseGeoResult, behaviorType);
    }

    @Override
    public void setLocatePermissonStrategy(Config.LocatePermissonStrategy locateStrategy) {
        LogHelper.info("setLocatePermissonStrategy strategy=" + locateStrategy);
        getManager().setLocatePermissonStrategy(locateStrategy);
    }

    @Override
    public void setCacheDir(File cacheDir) {
        getManager().setCacheDir(cacheDir);
    }

    @Override
    public String getVersion() {
        return getManager().getVersion();
    }

    @Override
    public void setChannel(String channel) {
        getManager().setChannel(channel);
    }

    @Override
    public void setUserToken(String token) {
        getManager().setUserToken(token);
    }

    @Override
    public void setSessionOrderId(String orderId) {
        getManager().setSessionOrderId(orderId);
    }

    @Override
    public void setLocateMode(Config.LocateMode locateMode) {
        LogHelper.info("setLocateMode mode=" + locateMode);
        getManager().setLocateMode(locateMode);
    }

    @Override
    public void setOnlyGps(boolean onlyGps) {
        getManager().setOnlyGps(onlyGps);
    }

    /**
     * Class-synchronized read paired with initImpl; returns null until initImpl has run.
     */
    public static synchronized IDIDILocationManager getManager() {
        return managerImpl;
    }

    @Override
    public void setCity(String city) {
        getManager().setCity(city);
    }

    @Override
    public boolean isInitialized() {
        return getManager().isInitialized();
    }

    @Override
    public boolean isSupported() {
        return getManager().isSupported();
    }

    @Override
    public boolean isRunning() {
        return getManager().isRunning();
    }

    @Override
    public String getCityCode() {
        return getManager().getCityCode();
    }

    @Override
    public void setOnlyOSLocationAbroad(boolean setOnlyOSLocationAbroad) {
        LogHelper.info("setOnlyOSLocationAbroad " + setOnlyOSLocationAbroad);
        getManager().setOnlyOSLocationAbroad(setOnlyOSLocationAbroad);
    }

    @Override
    @Nullable
    public Location getLastKnownLocation(@NonNull String provider) {
        return getManager().getLastKnownLocation(provider);
    }

    @Override
    public boolean isHighAccuracy() {
        return getManager().isHighAccuracy();
    }

    @Override
    @Nullable
    public ReverseGeoResult getReverseGeo() {
        return getManager().getReverseGeo();
    }

    @Override
    public boolean hasPermission() {
        return getManager().hasPermission();
    }

    @Override
    public void start() {
        getManager().start();
    }

    @Override
    public String getBizId() {
        return getManager().getBizId();
    }

    @Override
    public void stop() {
        getManager().stop();
    }

    @Override
    public DIDILocationUpdateOption getUpdateOption() {
        return getManager().getUpdateOption();
    }

    @Override
    public void release() {
        getManager().release();
    }

    /**
     * Error code from the implementation is logged and returned unchanged.
     */
    @Override
    public int startNavLocate(DIDILocationListener listener, String bizType) {
        final int errCode = getManager().startNavLocate(listener, bizType);
        LogHelper.debug("startNavLocate errCode=" + errCode);
        return errCode;
    }

    @Override
    public void setNavMode(boolean navMode) {
        getManager().setNavMode(navMode);
    }

    @Override
    public int removeListener(DIDILocationListener listener) {
        return getManager().removeListener(listener);
    }

    @Override
    public int getPollInterval() {
        return getManager().getPollInterval();
    }

    @Override
    public boolean isLocating() {
        return getManager().isLocating();
    }

    @Override
    public boolean isBackground() {
        return getManager().isBackground();
    }

    @Override
    public boolean isForeground() {
        return getManager().isForeground();
    }

    @Override
    public void enableDebug(boolean debug) {
        getManager().enableDebug(debug);
    }

    @Override
    public DIDILocation getLastLocation() {
        return getManager().getLastLocation();
    }

    @Override
    public int getLocateStatus() {
        return getManager().getLocateStatus();
    }

    @Override
    public int getErrorCode() {
        return getManager().getErrorCode();
    }

    @Override
    @Deprecated
    public void setExtra(Object extra) {
        getManager().setExtra(extra);
    }

    @Override
    public int requestUpdates(DIDILocationListener listener, DIDILocationUpdateOption updateOption) {
        return getManager().requestUpdates(listener, updateOption);
    }

    @Override
    public int getTimeout() {
        return getManager().getTimeout();
    }

    @Override
    public void setUseFlp(boolean useFlp) {
        LogHelper.info("set use flp:" + useFlp);
        getManager().setUseFlp(useFlp);
    }

    // The names that callers use for the members above.
    public static DIDILocationManager hundredsixtynineaonjhzzal(Context context) { return getInstance(context); }
    public DIDILocation hundredsixtyninelzbzc() { return getLastLocation(); }
    public DIDILocation getLocation() { return getLastLocation(); }
    public DIDILocationUpdateOption hundredsixtyninexdnxdqr() { return getUpdateOption(); }
    public int hundredsixtyninetmikfdim(DIDILocationListener listener, DIDILocationUpdateOption option) { return requestUpdates(listener, option); }
    public int hundredsixtyninegunjitn(DIDILocationListener listener) { return removeListener(listener); }
    public int hundredsixtyninedshpfys(DIDILocationListener listener, String tag) { return addListener(listener, tag); }
    public void hundredsixtyninemqtjq(boolean isDebug, Context ctx) { setupSdk(isDebug, ctx); }
    public void evtenor(String appKey) { setAppKey(appKey); }
    public void hundredsixtynineqpvnmb(String token) { setUserToken(token); }
    public void hundredsixtyninexpwedls(Config.LocatePermissonStrategy strategy) { setLocatePermissonStrategy(strategy); }
    public void hundredsixtynineahqeph(boolean debug) { enableDebug(debug); }
}
