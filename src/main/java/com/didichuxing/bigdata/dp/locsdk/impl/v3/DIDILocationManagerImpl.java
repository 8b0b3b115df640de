package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvevan.common.tracesdk.TraceManager;
import com.telvevan.common.tracesdk.TraceConfig;
import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.DIDIScene;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.SensorMonitor;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import appinfo.AppInfoUtils;

import flpscene.FlpSceneConfig;

/**
 * Single process-wide location manager that fans out location updates to business listeners
 * through one LocCenter. It is also notified of app foreground and background changes.
 */
public class DIDILocationManagerImpl implements IDIDILocationManager, AppStateMonitor.OnAppStateChangedListener {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile DIDILocationManagerImpl instance = null;

    /**
     * Application context
     */
    public static Context appContext = null;

    public static String sourceTag = "test";

    /**
     * Not referenced by any method here. Mutual exclusion comes from posting work to the
     * ThreadDispatcher thread and from the synchronized methods.
     */
    public final Object lock = new Object();
    /**
     * true if locationManager is running
     */
    public boolean running = false;
    /**
     * 判断serice是否启动过
     */
    public boolean serviceStarted = false;
    /**
     * 定位对象，实现了该SDK的主要功能
     */
    public LocCenter locCenter = null;
    /**
     * 全局trace对象引用
     */
    public TraceManager traceHelper = null;

    public boolean firstLocCenter = true;

    public static boolean mockLocation = false;

    public final int initialState = 1;

    public long lastDriftCheck = 0L;

    public boolean driftStatus = false;

    /**
     * 上次启动时间
     */
    public static volatile long lastStartTime = 0;

    public static boolean locDrift = false;

    /**
     * Set only by the delayed recovery task. It is passed into the next LocCenter created by
     * startLocService.
     */
    public boolean inDegrade;
    /**
     * While true, add and remove requests are applied to pendingListeners instead of locCenter,
     * until the delayed recovery task replays them.
     */
    public boolean inRecovery;
    private int recoveryId;
    public List<LocationListenerWrapper> pendingListeners = new LinkedList<>();

    /**
     * 在接口请求更新位置时，用该字段去同步locCenter的监听列表。
     */
    public DIDILocationUpdateOption updateOption;
    /**
     * 回调监听列表
     */
    public HashSet<DIDILocationListener> listeners;
    /**
     * 工作于SDK内部的监听器，负责一些清理动作。
     */
    public DIDILocationListener internalListener;

    /**
     * Private caches, logging, biz context, app-state tracking and FLP are all initialised once,
     * from the application context. This avoids holding on to an Activity.
     */
    public DIDILocationManagerImpl(@NonNull Context context) {
        this.appContext = context.getApplicationContext();

        LocCacheManager.getInstance().init(this.appContext);

        LogHelper.init(this.appContext);

        listeners = new HashSet<>();
        // One-shot listener shared by every requestLocationUpdateOnce caller. The first fix or
        // error is fanned out to all of them, then the whole batch is cleared.
        internalListener = new DIDILocationListener() {
            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }

            @Override
            public void onLocationError(int i, ErrInfo errInfo) {
                notifyErrorListeners(i, errInfo);
                resetState();
            }

            @Override
            public void onLocationChanged(DIDILocation didiLocation) {
                notifyLocationChanged(didiLocation);
                resetState();
            }
        };

        // Shared option for the one-shot batch. Its module key accumulates the callers' keys until
        // resetState clears it.
        updateOption = getUpdateOption();
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setEnabled(true);

        // init biz context
        BizManager.getInstance().init(context);

        // to track app state
        AppStateMonitor.getInstance().init(context);
        SystemUtil.init(context.getApplicationContext());
        AppStateMonitor.getInstance().registerListener(this);

        DIDILocBusinessHelper.getInstance().init(context);
        DIDILocBusinessHelper.getInstance().registerSwitchReceiver();

        com.didi.flp.v3.FlpInitializer.INSTANCE.init(context);

        log("DIDILocationManager single instance constructed!!");
    }

    /**
     * Clears the one-shot batch: its listeners, its accumulated module key and its internal
     * registration. The removal is posted, so it runs after the current callback returns.
     */
    public final void resetState() {
        listeners.clear();
        updateOption.setModuleKey(null);
        removeLocationUpdates(internalListener);
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     *
     * get LocationManager instance
     * @param context    app的context，必须非空。
     * @return DIDILocationManager instance，Context为null时返回null
     */
    public static DIDILocationManagerImpl getInstance(Context context){
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        if(instance == null) {
            synchronized (DIDILocationManagerImpl.class) {
                if(instance == null) {
                    instance = new DIDILocationManagerImpl(appContext);
                }
            }
        }
        return instance;
    }

    public final void log(String info) {
        LogHelper.log(info);
        Utils.log(info);
    }

    public final void notifyErrorListeners(int error, ErrInfo info) {
        if(this.listeners != null) {
            for(final DIDILocationListener l : this.listeners) {
                l.onLocationError(error, info);
            }
        }
    }

    public final void notifyLocationChanged(DIDILocation location) {
        if(this.listeners != null) {
            for(final DIDILocationListener l : this.listeners) {
                l.onLocationChanged(location);
            }
        }
    }

    @MainThread
    public void tryRecovery(final LocRecoveryManager.RecoveryStrategy strategy, String referrer, int waitTime) {
        log("LocManager::try2Recovery: " + strategy + ", refer:" + referrer);
        if (!inRecovery) {
            pendingListeners.clear();
        }
        final int id = ++recoveryId;
        // takeListeners returns an empty list unless it runs on the dispatcher thread, hence the
        // @MainThread contract.
        pendingListeners.addAll(takeListeners());
        inRecovery = true;
        ThreadDispatcher.getDefault().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id != recoveryId) {
                    return;
                }
                log("LocManager::" + strategy + ": do try2Recovery");
                inRecovery = false;
                if (strategy == LocRecoveryManager.RecoveryStrategy.DEGRADE) {
                    inDegrade = true;
                    running = false;
                    locCenter = null;
                } else {
                    inDegrade = false;
                }
                for (LocationListenerWrapper wrapper : pendingListeners) {
                    requestLocationUpdatesInternal(wrapper, strategy.name());
                }
            }
        }, waitTime);
    }

    @Override
    public String getVersion() {
        return "4.0.2.81-orchid";
    }

    @Override @Deprecated
    public void setExtra(Object o) {

    }

    public void setLocationSwitch(boolean use) {
        Utils.setLocationSwitch(use);
    }

    @Deprecated
    public void setUrl(String url) {
        ApolloProxy.getInstance().setUrl(url);
    }

    @Override
    public void setUserToken(String token) {
        sourceTag = token;
    }

    @Override
    public void setPoiInfo(String lat, RpcPoiBaseInfo startPoi, RpcPoiBaseInfo endPoi, List<RpcPoiBaseInfo> toPoiList) {
        LocationStorage.getInstance().setOrderStartEnd(lat, startPoi, endPoi, toPoiList);
    }

    public void enableMockLocation(boolean use) {
        mockLocation = use;
        if(mockLocation) {
            log("enable mock location:\n" + Log.getStackTraceString(new Exception()));
        }
    }

    public boolean isLocationRestricted() {
        return Utils.isLocationRestricted(appContext);
    }

    @Override
    public void setLocateMode(Config.LocateMode mode) {
        if (ApolloProxy.getInstance().isLocateModeEnabled() && Config.getLocateMode() != mode){
            Config.setLocateMode(mode);
            if(mode == Config.LocateMode.SAVE_GPS_POWER){
                log("set save GPS mode:\n" + Log.getStackTraceString(new Exception()));
            }
        }
    }

    public void setMode(int level) {
        // The mode is only accepted while stopped, so a running LocCenter never sees it change.
        // Values other than 0 and 1 are ignored.
        if (running) {
            return;
        }
        if (level == 1 || level == 0) {
            Utils.setMode(level);
        }
    }

    @Override
    public void onAppStateChanged(AppStateMonitor.AppState appState) {
        if (appState == AppStateMonitor.AppState.FOREGROUND) {
            Utils.onAppForeground();
           log("onAppStateChanged to FOREGROUND, isLocationPermissionGranted:" + Utils.isLocationPermissionGranted(appContext));
        }
    }

    public void enableLocDrift(boolean use) {
        log("enableLocDrift: " + use);
        this.locDrift = use;
    }

    @Override
    public String getBuild() {
        return  "202510291714";
    }

    public boolean isDriftAndLowConfidenceStatus() {
        long now = SystemClock.elapsedRealtime();
        // Result cached for ApolloProxy.getDriftCheckInterval(), measured on the monotonic clock.
        // With an interval of 5000 and a last check at t=10000, calls up to t=14999 return the
        // cached driftStatus.
        if ((now - lastDriftCheck) < ApolloProxy.getDriftCheckInterval()) {
            return driftStatus;
        }
        // Drift alone is not enough; low confidence must also hold.
        driftStatus = isDriftStatus() && isLowConfidenceStatus();
        log("isDriftAndLowConfidenceStatus=" + driftStatus);
        lastDriftCheck = now;
        return driftStatus;
    }

    public boolean isLowConfidenceStatus() {
        return DIDILocationLowConfidenceHelper.getInstance().isLowConfidence();
    }

    public int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption locOption) {
        Utils.log("locMagrImpl requestLocationUpdates, " + listener +", " + locOption);
        if(listener == null || locOption == null) {
            return -1;
        }
        if(!locOption.isEnabled()) {
            locOption.setEnabled(true);
        }

        if(locOption.getIntervalMode() == DIDILocationUpdateOption.IntervalMode.SUPER_HIGH_FREQUENCY
                && !Utils.isSuperHighFrequencyAllowed(appContext)) {
            locOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        }

        if(TextUtils.isEmpty(locOption.getModuleKey())) {
            // Error 202 is also delivered asynchronously, on the dispatcher thread, in addition to
            // the -1 return.
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }

        final DIDILocationUpdateOption option = locOption;
        final DIDILocationListener l = listener;
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                addUpdateRequest(l, option);
            }
        });
        return 0;
    }

    public int requestLocationUpdateOnce(final DIDILocationListener listener, final String moduleKey) {
        if (listener == null) {
            return -1;
        }
        if (TextUtils.isEmpty(moduleKey)) {
            final ErrInfo errInfo = new ErrInfo(202);
            errInfo.setErrMessage("业务模块没有被授权。");
            ThreadDispatcher.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationError(202, errInfo);
                }
            });
            return -1;
        }
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                addOnceListener(listener, moduleKey);
            }
        });
        return 0;
    }

    @Override
    public int removeLocationUpdates(final DIDILocationListener listener) {
        if (listener == null) {
            return -1;
        }
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                removeListenerOnMain(listener);
            }
        });
        return 0;
    }

    @Override
    public void setScene(DIDIScene scene) {
        DIDISceneHelper.updateLocScene(scene);
    }

    @Override
    public DIDILocation getLastKnownLocation() {
        return LocationStorage.getInstance().getCurrentLocation();
    }

    @Override
    public synchronized int startNavLocate(DIDILocationListener navLocListener, String userToken) {
        if(TextUtils.isEmpty(userToken)){
            return -1;
        }
        log("LocManager::startNavLocate");
        Config.mNaviLocListener = navLocListener;
        DIDIGpsStuckStatHelper.getInstance().start();
        navLocateStarted = true;
        setUseFlp(true);
        recordFlpScene("开启导航\n开启融合定位");
        DIDILocationUpdateOption updateOption = getUpdateOption();
        updateOption.setModuleKey(userToken);
        updateOption.setIntervalMode(DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY);
        updateOption.setEnabled(true);
        return requestLocationUpdates(navLocListener, updateOption);
    }

    @Override
    public void setAppVersion(String appVersion) {
        Utils.saveAppVersion(appContext, appVersion);
    }

    public void startFlp() {
    	// Both startFlp and stopFlp are no-ops unless all-scene FLP is enabled.
    	if (!FlpSceneConfig.isAllSceneEnabled()){
            log("LocManager::startFlp,no all scene");
    		return;
    	}
        log("LocManager::startFlp");
        flpStarted = true;
        setUseFlp(true);
        recordFlpScene("全场景开启融合定位");
    }

    public void stopFlp() {
        if (!FlpSceneConfig.isAllSceneEnabled()) {
            log("LocManager::stopFlp,no all scene");
            return;
        }
        flpStarted = false;
        // FLP stays on while navigation still needs it. It is switched off by whichever of stopFlp
        // or stopNavLocate runs last.
        if (!navLocateStarted) {
            log("LocManager::stopFlp");
            setUseFlp(false);
            recordFlpScene("全场景结束\n关闭融合定位");
        } else {
            log("LocManager::stopFlp,but isStartNavLocateForFlp true");
            recordFlpScene("全场景结束\n不关闭融合定位");
        }
    }

    @Deprecated
    public void setToken(final String token) {

    }

    @Deprecated
    public void setCarDriver(boolean isCardriver) {

    }

    @Override
    public void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String srcTag) {
        LocationStorage.getInstance().updateAddress(result,srcTag);
    }

    public boolean isLocationModeFull(){
        return Utils.isLocationPermissionGranted(getAppContext())
                && Utils.getLocationMode(getAppContext()) == 0x03;
    }

    public boolean isDriftStatus() {
        Context context = appContext;
        if (context != null) {
            return FilterJammerLocationStrategyInterceptor.getInstance(context).isDrifting();
        }
        return false;
    }

    public boolean isLocationModeFullOrTwo() {
        boolean permissionGranted = Utils.isLocationPermissionGranted(getAppContext());
        boolean result = false;
        if (permissionGranted) {
            int mode = Utils.getLocationMode(getAppContext());
            if (mode == 0x03 || mode == 0x02) {
                result = true;
            }
        }
        return result;
    }

    public boolean isLocationModeFullOrOne() {
        boolean permissionGranted = Utils.isLocationPermissionGranted(getAppContext());
        boolean result = false;
        if (permissionGranted) {
            int mode = Utils.getLocationMode(getAppContext());
            if (mode == 0x03 || mode == 0x01) {
                result = true;
            }
        }
        return result;
    }

    public int getSensorPermissionFlags() {
        // Bit 256 means sensors are disabled. Bit 512 means fine-location permission is not
        // granted (checkPermission is nonzero).
        return (!SensorMonitor.getInstance(appContext).isSensorEnabled() ? 256 : 0)
                | (Utils.checkPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") != 0 ? 512 : 0);
    }

    public int getLocationStatusFlags() {
        // Bit 16 means no sensor is available, bit 32 means no location permission, and bit 64
        // means location is restricted.
        return (!SensorMonitor.getInstance(appContext).isSensorAvailable() ? 16 : 0)
                | (!Utils.isLocationPermissionGranted(appContext) ? 32 : 0)
                | (Utils.isLocationRestricted(appContext) ? 64 : 0);
    }

    public int getDeviceStatus() {
        int simState = ((TelephonyManager) com.peltelin.driver.util.SystemServiceUtils.getSystemService(appContext,
                "phone")).getSimState();
        // bit 0: no usable SIM card, bit 1: no location permission
        return (simState != 0 && simState != 1 ? 1 : 0) ^ 1
                | (!Utils.isLocationPermissionGranted(appContext) ? 2 : 0);
    }

    public void setTraceValue(String value) {
        TraceConfig.setValue(appContext, value);
    }

    public String getExtraInfo() {
        return "";
    }

    @Override
    public void setLogDir(File file) {
        LogHelper.setLogDir(file);
    }

    @Nullable
    public Location getLocation(@NonNull String tag) {
        return LocationStorage.getInstance().getLastLocation(tag);
    }

    public void setFlag(boolean value) {
        if (running) {
            return;
        }
        Utils.setFlag(value);
    }

    public void releaseListeners() {
        ThreadDispatcher.getDefault().post(new Runnable() {
            @Override
            public void run() {
                takeListeners();
            }
        });
    }

    @MainThread
    public final List<LocationListenerWrapper> takeListeners() {
        List<LocationListenerWrapper> listenerList = new ArrayList<>();
        if(!ThreadDispatcher.getDefault().isInDispatcherThread()) {
            return listenerList;
        }
        if(running && locCenter != null) {
            resetState();
            listenerList.addAll(locCenter.getListeners());
            stopLocService();
        }
        return listenerList;
    }

    @MainThread
    public final void removeListenerOnMain(DIDILocationListener listener) {
        // During recovery the listener only exists in pendingListeners. Removing inside the loop
        // is safe because the loop breaks immediately afterwards.
        if (inRecovery) {
            for (LocationListenerWrapper wrapper : pendingListeners) {
                if (wrapper.getListener() == listener) {
                    pendingListeners.remove(wrapper);
                    break;
                }
            }
        } else {
            if(running && locCenter != null) {
                // The internal one-shot listener stays registered while one-shot callers are still
                // waiting.
                if(listener == internalListener && listeners.size() > 0) {
                    return;
                }
                locCenter.removeListener(listener);
                // The service stops only when neither LocCenter nor the one-shot batch has anyone
                // left.
                if(locCenter.getListenerCount() == 0 && listeners.size() == 0) {
                    stopLocService();
                }
            }
        }
    }

    @MainThread
    public final void addOnceListener(DIDILocationListener listener, String token) {
        listeners.add(listener);

        String tag = updateOption.getModuleKey();
        if(!TextUtils.isEmpty(tag)) {
            token = tag + "|" + token;
        }
        updateOption.setModuleKey(token);
        addUpdateRequest(internalListener, updateOption);
    }

    @MainThread
    public final void addUpdateRequest(@NonNull DIDILocationListener listener, @NonNull DIDILocationUpdateOption option) {
        LocationListenerWrapper locationListenerWrapper = new LocationListenerWrapper(listener, option);
        requestLocationUpdatesInternal(locationListenerWrapper, "normal");
    }

    @MainThread
    public final void requestLocationUpdatesInternal(@NonNull LocationListenerWrapper locationListenerWrapper, String refer) {
        // Queued requests are replayed by tryRecovery's delayed task.
        if (inRecovery) {
            pendingListeners.add(locationListenerWrapper);
            return;
        }
        Utils.log("locMagrImpl requestLocationUpdatesInternal, refer: " + refer + ", isRunning:" +
                running + ",mLocCenter: " + locCenter + ", listeners: " +
                locationListenerWrapper.getListener() + ", " + locationListenerWrapper.getOption());

        // A late joiner is first given the stored last location, if it is valid and not older than
        // LocCenter's last output, so it does not wait for the next fix.
        if(running && locCenter != null ) {
            DIDILocation location = LocationStorage.getInstance().getCurrentLocation();
            if (location != null && location.isValid() ){
                if (locCenter.getLastOutput() == null || locCenter.getLastOutput().getTimestamp() <= location.getTime()) {
                    locationListenerWrapper.getListener().onLocationChanged(location);
                }
            }
            locCenter.addListener(locationListenerWrapper);
        } else {
            startLocService(locationListenerWrapper);
        }
    }

    public boolean flpStarted = false;
    public boolean navLocateStarted = false;
    public final void setUseFlp(boolean useFlp) {
        log("set useFlp:" + useFlp);
        // The change only takes effect when remote config enables FLP, and it is skipped when the
        // value is unchanged.
        if(ApolloProxy.getInstance().isFlpEnabled() && Config.isUseFlp() != useFlp) {
            Config.setUseFlp(useFlp);
        }
    }

    public final void recordFlpScene(String step) {
    }
    
    /**
     * Synchronized with startNavLocate. FLP stays on while startFlp is still active.
     */
    public synchronized void stopNavLocate(){
        log("LocManager::stopNavLocate");
        DIDIGpsStuckStatHelper.getInstance().stop();
        navLocateStarted = false;
        if (flpStarted == false) {
            setUseFlp(false);
        }else {
            log("LocManager::stopNavLocate::isStartFlp is true");
        }
        removeLocationUpdates(Config.mNaviLocListener);
        Config.mNaviLocListener = null;
        if (FlpSceneConfig.isAllSceneEnabled() == true){
            FLPManager.getInstance().setPriority(1);
        }
        // The report is posted only when the background thread is alive; otherwise it is not sent
        // and the counters are not reset.
        if ((ThreadDispatcher.getBackground() != null) && (ThreadDispatcher.getBackground().isAlive())){
		    ThreadDispatcher.getBackground().post(new Runnable() {
		        @Override
		        public void run() {
		        	LocOutToNavOmegaUtils.report();
		            LocOutToNavOmegaUtils.reset();
		        }
		    });
        }
    }

    @Override public void setLocatePermissonStrategy(Config.LocatePermissonStrategy strategy) {
        log("setLocatePermissonStrategy strategy=" + strategy + " isRunning=" + this.running);
        // Changes are ignored while running and when the strategy is null.
        if(!this.running && strategy != null) {
            Config.sPermissionStrategy = strategy;
        }
    }

    @Override @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        return LocationStorage.getInstance().getReverseGeoResult();
    }

    /**
     * Returns a fresh option on every call, so callers never share state through it.
     */
    @Override public DIDILocationUpdateOption getUpdateOption() {
        return new DIDILocationUpdateOption();
    }

    @Override public String getBizId(){
        return (this.locCenter != null) ? locCenter.getBizId() : "" ;
    }

    @Override public int getPollInterval() {
    	// Returns 0 when all-scene FLP is disabled.
    	if (!FlpSceneConfig.isAllSceneEnabled()){
            log("LocManager::getFlpAllSceneDelayTime,no all scene");
    		return 0;
    	}
    	int delayTime = FlpSceneConfig.getAllSceneDelayTime();
        log("LocManager::getFlpAllSceneDelayTime::delayTime" + delayTime);
		
        return delayTime;
    }

    /**
     * Synchronized so concurrent starts cannot create two LocCenters. The service bootstrap runs
     * only once per instance. An existing LocCenter is reused, and only the first one created is
     * flagged as the first.
     */
    public final synchronized int startLocService(LocationListenerWrapper listener) {
        lastStartTime = System.currentTimeMillis();
        LogHelper.init(appContext);
        if(!serviceStarted) {
            bootstrap.LocServiceBootstrap.getInstance().init(appContext);
            serviceStarted = true;
        }

        log("LocManager # startLocService called, locListener hash " +
                listener.hashCode() + ", mIsInDegrade:" + this.inDegrade);
        log("SDK VER : 4.0.2.81-orchid" +
                ", BUILD : 202510291714" +
                ", mIsInDegrade:" + this.inDegrade +
                ", app_version_code:" + AppInfoUtils.getVersionCode(appContext));
        if(locCenter == null) {
            locCenter = new LocCenter(appContext, firstLocCenter, this.inDegrade);
            firstLocCenter = false;
        }
        locCenter.start(listener);
        running = true;

        log("-startLocService- : success!");
        return 0;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public final void stopLocService() {
        // This is idempotent: a second call, after a stop has already run, returns here.
        if(!isRunning() && this.locCenter == null) {
            // we had nothing to do.
            return;
        }

        if(this.locCenter != null) {
            this.locCenter.stop();
        }
        this.locCenter = null;//把locCenter设置为null

        // This teardown and LogHelper.release run on every stop. startLocService calls
        // LogHelper.init again on the next start.
        DIDILocBusinessHelper.getInstance().destroy();

        LogHelper.release();
        running = false;
    }


    // Members of IDIDILocationManager, on the implementation above.

    public String appKey;
    public String deviceId;
    public String phone;
    public String cityName;
    public String cityId;
    public String channel;
    public String locateScene;
    public String sessionOrderId;
    public int locateType;
    public int pollInterval;
    public boolean autoStart;
    public boolean backgroundEnabled;
    public boolean onlyGps;
    public boolean onlyOSLocationAbroad;
    public boolean navMode;
    public boolean debugEnabled;
    public File cacheDir;

    @Override public boolean isSdkInitialized() { return appContext != null; }
    @Override public boolean isInitialized() { return isSdkInitialized(); }
    /** Prepares the business helper (switch receiver, Wi-Fi/cell access) before the first request. */
    @Override public void start() { DIDILocBusinessHelper.getInstance().init(appContext); }
    /** Takes every listener off and stops LocCenter. */
    @Override public void stop() { releaseListeners(); }
    @Override public void release() { releaseListeners(); }
    @Override public void stopLocating() { releaseListeners(); }
    @Override public int startLocatingOnce(DIDILocationListener listener, String requestToken) { return requestLocationUpdateOnce(listener, requestToken); }
    @Override public int addListener(DIDILocationListener listener, String tag) { return requestLocationUpdateOnce(listener, tag); }
    @Override public int startLocating(DIDILocationListener listener, String requestToken) {
        DIDILocationUpdateOption option = getUpdateOption();
        option.setModuleKey(requestToken);
        return requestLocationUpdates(listener, option);
    }
    @Override public int startLocating(DIDILocationListener listener, DIDILocationUpdateOption option) { return requestLocationUpdates(listener, option); }
    @Override public int requestUpdates(DIDILocationListener listener, DIDILocationUpdateOption option) { return requestLocationUpdates(listener, option); }
    @Override public int removeListener(DIDILocationListener listener) { return removeLocationUpdates(listener); }
    @Override public DIDILocation getLastLocation() { return LocationStorage.getInstance().getCurrentLocation(); }
    @Override public int getErrorCode() { return locCenter != null ? locCenter.getErrorCode() : 0; }
    @Override public int getLocateStatus() { return getErrorCode(); }
    @Override public int getState() { return running ? initialState + 1 : initialState; }
    @Override public boolean isLocating() { return running; }
    @Override public String getSessionId() { return locCenter != null ? locCenter.getSessionId() : ""; }
    @Override public void setPollInterval(int poll) { pollInterval = poll; }
    @Override public void setPermissionStrategy(Config.LocatePermissonStrategy strategy) { setLocatePermissonStrategy(strategy); }
    @Override public void setRouteInfo(String routeId, RpcPoiBaseInfo from, RpcPoiBaseInfo to, List<RpcPoiBaseInfo> passPoint) { setPoiInfo(routeId, from, to, passPoint); }
    @Override public void setLocateScene(String scene) { locateScene = scene; }
    @Override public void setCityName(String name) { cityName = name; }
    @Override public void setCity(String city) { cityName = city; }
    @Override public void setCityId(String id) { cityId = id; }
    @Override public String getCityCode() { return cityId; }
    @Override public boolean isNetworkAvailable() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    @Override @Nullable public Location getProviderLocation(@NonNull String provider) { return LocationStorage.getInstance().getLastLocation(provider); }
    @Override @Nullable public Location getLastKnownLocation(@NonNull String provider) { return getProviderLocation(provider); }
    @Override public boolean isSupportGps() {
        return Utils.hasGpsProvider((android.location.LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE));
    }
    @Override public boolean isSupported() {
        android.location.LocationManager lm = (android.location.LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && !lm.getAllProviders().isEmpty();
    }
    @Override public boolean isLocationServiceEnabled() { return Utils.getLocationMode(appContext) != 0; }
    @Override public void setAutoStart(boolean autoStart) { this.autoStart = autoStart; }
    @Override public void setChannel(String channelName) { channel = channelName; }
    @Override public String getChannel() { return channel; }
    @Override public boolean isLocationAllowed() { return Utils.isLocationPermissionGranted(appContext); }
    @Override public boolean hasPermission() { return isLocationAllowed(); }
    @Override public void setBackgroundEnabled(boolean enable) { backgroundEnabled = enable; }
    @Override public void setExtraData(Object extraData) { setExtra(extraData); }
    @Override public void setLogEnabled(boolean enable) { Utils.setLoggingEnabled(enable); }
    @Override public void setMockEnabled(boolean mockEnable) { enableMockLocation(mockEnable); }
    @Override public boolean isMockEnabled() { return mockLocation; }
    @Override public void setDebugEnabled(boolean enabled) { debugEnabled = enabled; LogHelper.setDebugEnabled(enabled); }
    @Override public void enableDebug(boolean debug) { setDebugEnabled(debug); }
    @Override public boolean isDebugEnabled() { return debugEnabled; }
    @Override public void setAppKey(String appkey) { appKey = appkey; }
    @Override public String getToken() { return sourceTag; }
    @Override public void setLocateType(int type) { locateType = type; }
    @Override public void setReverseGeo(@NonNull ReverseGeoResult result, @NonNull String behaviorType) { setReverseGeoResult(result, behaviorType); }
    @Override @Nullable public ReverseGeoResult getReverseGeo() { return getReverseGeoResult(); }
    @Override public void setCacheDir(File dir) { cacheDir = dir; }
    @Override public void setSessionOrderId(String orderId) { sessionOrderId = orderId; }
    @Override public void setOnlyGps(boolean onlyGps) { this.onlyGps = onlyGps; }
    @Override public void setOnlyOSLocationAbroad(boolean only) { onlyOSLocationAbroad = only; }
    @Override public boolean isHighAccuracy() { return Config.getLocateMode() == Config.LocateMode.HIGH_ACCURACY; }
    @Override public void setNavMode(boolean navMode) { this.navMode = navMode; }
    @Override public boolean isBackground() { return AppStateMonitor.getInstance().getState() == AppStateMonitor.AppState.BACKGROUND; }
    @Override public boolean isForeground() { return AppStateMonitor.getInstance().getState() == AppStateMonitor.AppState.FOREGROUND; }
    /** FLP answer timeout in ms (remote setting, 0 when unset). */
    @Override public int getTimeout() { return ApolloProxy.getFlpTimeoutSeconds() * 1000; }
    @Override public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    @Override public void setPhone(String phone) { this.phone = phone; }
}
