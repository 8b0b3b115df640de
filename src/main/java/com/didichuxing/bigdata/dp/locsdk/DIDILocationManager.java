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
            ((DIDILocationManagerImpl) manager).releaseListeners();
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

    public void setLogEnabled(boolean enable) {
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

    public DIDILocation getLocation() { return getLastLocation(); }

    // The rest of IDIDILocationManager, forwarded to the implementation.
    @Override public boolean isSdkInitialized() { return getManager().isSdkInitialized(); }
    @Override public int startLocatingOnce(DIDILocationListener listener, String requestToken) { return getManager().startLocatingOnce(listener, requestToken); }
    @Override public int startLocating(DIDILocationListener listener, String requestToken) { return getManager().startLocating(listener, requestToken); }
    @Override public int startLocating(DIDILocationListener listener, DIDILocationUpdateOption updateOption) { return getManager().startLocating(listener, updateOption); }
    @Override public void stopLocating() { getManager().stopLocating(); }
    @Override public String getSessionId() { return getManager().getSessionId(); }
    @Override public void setPollInterval(int poll) { getManager().setPollInterval(poll); }
    @Override public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) { getManager().setPermissionStrategy(strategy); }
    @Override public void setRouteInfo(String routeId, RpcPoiBaseInfo from, RpcPoiBaseInfo to, List<RpcPoiBaseInfo> passPoint) { getManager().setRouteInfo(routeId, from, to, passPoint); }
    @Override public void setLocateScene(String scene) { getManager().setLocateScene(scene); }
    @Override public void setCityName(String cityName) { getManager().setCityName(cityName); }
    @Override public void setCityId(String cityId) { getManager().setCityId(cityId); }
    @Override public void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String requestParams) { getManager().setReverseGeoResult(result, requestParams); }
    @Override @Nullable public ReverseGeoResult getReverseGeoResult() { return getManager().getReverseGeoResult(); }
    @Override public boolean isNetworkAvailable() { return getManager().isNetworkAvailable(); }
    @Override @Nullable public Location getProviderLocation(@NonNull String provider) { return getManager().getProviderLocation(provider); }
    @Override public boolean isSupportGps() { return getManager().isSupportGps(); }
    @Override public boolean isLocationServiceEnabled() { return getManager().isLocationServiceEnabled(); }
    @Override public void setAutoStart(boolean autoStart) { getManager().setAutoStart(autoStart); }
    @Override public String getChannel() { return getManager().getChannel(); }
    @Override public int getState() { return getManager().getState(); }
    @Override public boolean isLocationAllowed() { return getManager().isLocationAllowed(); }
    @Override public void setBackgroundEnabled(boolean enable) { getManager().setBackgroundEnabled(enable); }
    @Override public void setExtraData(Object extraData) { getManager().setExtraData(extraData); }
    @Override public void setLogDir(File dir) { getManager().setLogDir(dir); }
    @Override public void setMockEnabled(boolean mockEnable) { getManager().setMockEnabled(mockEnable); }
    @Override public boolean isMockEnabled() { return getManager().isMockEnabled(); }
    @Override public void setDebugEnabled(boolean enabled) { getManager().setDebugEnabled(enabled); }
    @Override public boolean isDebugEnabled() { return getManager().isDebugEnabled(); }
    @Override public int removeLocationUpdates(DIDILocationListener listener) { return getManager().removeLocationUpdates(listener); }
    @Override public DIDILocation getLastKnownLocation() { return getManager().getLastKnownLocation(); }
    @Override public String getBuild() { return getManager().getBuild(); }
    @Override public void setAppVersion(String appVersion) { getManager().setAppVersion(appVersion); }
    @Override public void setDeviceId(String deviceId) { getManager().setDeviceId(deviceId); }
    @Override public void setPhone(String phone) { getManager().setPhone(phone); }

    /** The build branch: the part of the version after its '-' ("4.0.2.81-orchid" gives "orchid"). */
    public String getBuildBranch() {
        String v = getVersion();
        int i = v == null ? -1 : v.indexOf('-');
        return i < 0 ? "" : v.substring(i + 1);
    }
}
