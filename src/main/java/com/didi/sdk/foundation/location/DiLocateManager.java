package com.didi.sdk.foundation.location;

import android.util.Log;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ContextHolder;
import com.didi.sdk.business.api.LocateConfig;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.SettingsHolder;
import com.didi.sdk.business.api.TimeProvider;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.tools.utils.LatLngUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide wrapper around the SDK location manager; one instance lives in Singleton and fans
 * SDK callbacks out to the registered listeners.
 */
final class DiLocateManager {

    public static final String TAG = "LocationService -> ";
    public final DIDILocationManager locationManager =
            DIDILocationManager.getInstance(ContextHolder.getInstance().getAppContext());
    public LocationHolder.LatLngProvider locationRef;
    /**
     * Field default assumes the device is outside city service; the constructor picks again once
     * city info is checked.
     */
    public DIDILocationUpdateOption.IntervalMode intervalMode =
            SettingsHolder.getInstance().getLocateSettings().isBatterySaveEnabled()
                    ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
    /**
     * Set by startLocate and cleared by stopLocate, so isLocating reports true as soon as a start
     * was requested, even before the SDK itself reports running.
     */
    public boolean started = false;

    /**
     * Concurrent set, so listeners can be added or removed from other threads while a callback
     * walks it, without ConcurrentModificationException.
     */
    public final Set<DIDILocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<DIDILocationListener, Boolean>());

    /**
     * Only this listener is registered with the SDK; every result goes through it and is relayed
     * to the listeners set.
     */
    public final DIDILocationListener locationListener = new DIDILocationListener() {

        /**
         * 防抖间隔时间
         */
        public static final long MIN_LOCATION_INTERVAL_MS = 300L;

        /**
         * 最后一次定位时间
         */
        public long lastLocationTime = 0L;

        @Override
        public void onLocationChanged(DIDILocation originLoc) {
            // An override coordinate replaces the SDK fix here, so the cache and all listeners see
            // the overridden position.
            DIDILocation location = overrideLocation(originLoc);
            if (location != null) {
                logInfo("onLocationChanged lat = " + location.getLatitude()
                        + ", lng = " + location.getLongitude()
                        + ", localTime = " + location.getLocalTime());
                // The cache is written before listeners run, so a listener calling getLatLng can
                // already fall back to this fix.
                cacheLocation(location);
                Iterator<DIDILocationListener> it = listeners.iterator();
                while (it.hasNext()) {
                    DIDILocationListener listener = it.next();
                    if (listener == null) {
                        it.remove();
                        continue;
                    }
                    listener.onLocationChanged(location);
                }
            } else {
                logInfo("onLocationChanged loc err: location is null");
                // A null fix is reported to listeners as an error with errNo 0 and ErrInfo(-1)
                // instead of being dropped.
                onLocationError(0, new ErrInfo(-1));
            }
        }

        // Only the cache write is throttled; listeners still receive every fix.
        public final void cacheLocation(DIDILocation location) {
            if (shouldAccept(location)) {
                DiLocateCache.getInstance().saveDriverPosition(
                        location.getLatitude(),
                        location.getLongitude());
            }
        }

        /**
         * 是否能接受该location
         *
         * @param location 定位信息
         * @return 是否能接受
         */
        public final boolean shouldAccept(DIDILocation location) {
            if (location == null) {
                return false;
            }
            long now = TimeProvider.getInstance().getClock().currentTimeMillis();
            // Fixes less than 300 ms after the last accepted one are not cached: with one accepted
            // at 1000 ms, a fix at 1200 ms is skipped and one at 1300 ms is saved.
            if (now - lastLocationTime < MIN_LOCATION_INTERVAL_MS) {
                return false;
            }
            // The timestamp moves only on acceptance, so rejected fixes never extend the throttle
            // window.
            lastLocationTime = now;
            return true;
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            StringBuilder sb = new StringBuilder();
            sb.append(errNo).append(", ");
            if (errInfo != null) {
                sb.append(errInfo.getErrCode())
                        .append(", ")
                        .append(errInfo.getErrMessage());
            }
            logInfo("onLocationError loc err:" + errNo + " reason:" + sb);
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                    continue;
                }
                listener.onLocationError(errNo, errInfo);
            }
        }

        @Override
        public void onStatusUpdate(String name, int statecode, String desc) {
            logInfo("onStatusUpdate: name=" + name + ", status=" + statecode + ", desc=" + desc);
            Iterator<DIDILocationListener> it = listeners.iterator();
            while (it.hasNext()) {
                DIDILocationListener listener = it.next();
                if (listener == null) {
                    it.remove();
                    continue;
                }
                listener.onStatusUpdate(name, statecode, desc);
            }
        }
    };

    private DiLocateManager() {
        StringBuilder sb = new StringBuilder("定位模块创建");
        sb.append(" -> sdk版本：")
                .append(locationManager.getVersion())
                .append(", 构建分支：")
                .append(locationManager.getBuildBranch())
                .append(", 构建版本：")
                .append(locationManager.getBuild());
        AppLogger.getLogger().debug(TAG, sb.toString());

        // Outside city service battery-save maps to BATTERY_SAVE, inside it to NORMAL; with
        // battery-save off both use MORE_BATTERY_SAVE.
        if (!CityInfo.getInstance().isInCityService()) {
            intervalMode = SettingsHolder.getInstance().getLocateSettings().isBatterySaveEnabled()
                    ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
        } else {
            intervalMode = SettingsHolder.getInstance().getLocateSettings().isBatterySaveEnabled()
                    ? DIDILocationUpdateOption.IntervalMode.NORMAL
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;
        }
    }

    /**
     * Code 1 maps to BD_09 and 2 to GCJ_02; any other code, including unknown ones, falls back to
     * WGS_84.
     */
    public static CoordinateType toCoordinateType(@LocationHolder.CoordinateTypeCode int coordinateTypeCode) {
        if (coordinateTypeCode == 1) {
            return CoordinateType.BD_09;
        } else if (coordinateTypeCode == 2) {
            return CoordinateType.GCJ_02;
        }
        return CoordinateType.WGS_84;
    }

    public static final class Singleton {
        public static final DiLocateManager INSTANCE = new DiLocateManager();

        private Singleton() {}
    }

    public static DiLocateManager getInstance() {
        return Singleton.INSTANCE;
    }

    public static void log(String msg) {
        logError(msg, null);
    }

    public static void logError(String msg, final Throwable e) {
        AppLogger.getLogger().info(TAG, msg, e);
        AppLogger.getLogger().writeFile(TAG, msg, e);
    }

    public static void logInfo(String msg) {
        log(msg);
    }

    public synchronized void setIntervalMode(DIDILocationUpdateOption.IntervalMode intervalMode) {
        log("updateLocateFrequency: " + intervalMode);
        this.intervalMode = intervalMode;
        // When not yet locating, the new mode takes effect through a full start; otherwise the
        // running session is re-requested with the new option.
        if (!isLocating()) {
            startLocate();
        } else {
            locationManager.setDeviceId(SettingsHolder.getInstance().getDeviceId());
            locationManager.requestUpdates(locationListener,
                    buildLocationOption(intervalMode));
        }
    }

    public final LocationHolder.LatLng getOverrideLatLng() {
        LocationHolder.LatLngProvider ref = locationRef;
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    public void requestLocateOnce() {
        // A one-shot request needs an active session and a locate config, because the business id
        // comes from that config.
        if (!isLocating() || CityInfo.getInstance().getLocateConfig() == null) {
            return;
        }
        log("requestLocateOnce");
        locationManager.addListener(
                locationListener, CityInfo.getInstance().getLocateConfig().getBizId());
    }

    public synchronized void startLocate() {
        // The call stack is logged to trace which caller started location.
        log("startLocate method stack" + Log.getStackTraceString(new Throwable()));
        final LocateConfig config = CityInfo.getInstance().getLocateConfig();
        // Without a locate config nothing starts and started stays false.
        if (config == null) {
            return;
        }

        if (isLocating()) {
            return;
        }
        // Set before the SDK calls, so a repeated start during setup returns at the isLocating
        // check.
        started = true;
        final boolean isHonghu = SourceType.SourceTypeHonghu == config.getSourceType();
        log("startLocate " + intervalMode + ", user_honghu: " + isHonghu);
        locationManager.setupSdk(isHonghu, ContextHolder.getInstance().getAppContext());
        locationManager.setDeviceId(SettingsHolder.getInstance().getDeviceId());
        locationManager.setAppVersion(AppInfo.getInstance().getVersionName());
        locationManager.setAppKey(config.getAppId());
        locationManager.setUserToken(config.getUserToken());
        locationManager.setLocatePermissonStrategy(Config.LocatePermissonStrategy.
                LOCATE_IF_ALL_PERMISSION_ALLOWED);
        locationManager.setPhone(SettingsHolder.getInstance().getPhone());
        if (AppInfo.getInstance().isDebuggable()) {
            locationManager.enableDebug(true);
        }
        // The request is issued last, after identity, app and permission values have been handed
        // to the SDK.
        locationManager.requestUpdates(locationListener,
                buildLocationOption(intervalMode));
    }

    public final DIDILocationUpdateOption buildLocationOption(DIDILocationUpdateOption.IntervalMode mode) {
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.setIntervalMode(mode);
        LocateConfig config = CityInfo.getInstance().getLocateConfig();
        // The business id is attached only when non-empty; otherwise the option carries just the
        // interval mode.
        if (config != null && !TextUtil.isEmpty(config.getBizId())) {
            option.setModuleKey(config.getBizId());
        }
        return option;
    }

    /**
     * Source order is the override provider, then the SDK's last fix (itself possibly overridden),
     * then the cached coordinate; null when the result fails LatLngUtil.isValid, including when no
     * source gave a value and it stays 0, 0.
     */
    public LocationHolder.LatLng getLatLng() {
        LocationHolder.LatLng overrideLatLng = getOverrideLatLng();
        if (overrideLatLng != null) {
            return overrideLatLng;
        }
        double lat = 0.0D, lng = 0.0D;
        DIDILocation loc = getAdjustedLastLocation();
        if (loc != null) {
            lat = loc.getLatitude();
            lng = loc.getLongitude();
        } else {
            DiLocateCache.LocalCachedLocation cachedLocation =
                    DiLocateCache.getInstance().getDriverPosition();
            if (cachedLocation != null) {
                lat = cachedLocation.lat;
                lng = cachedLocation.lng;
            }
        }
        if (LatLngUtil.isValid(lat, lng)) {
            return new LocationHolder.LatLng(lat, lng);
        }
        return null;
    }

    public boolean isLocating() {
        // Either flag counts, so an SDK session still running after started was cleared still
        // reads as locating.
        return started || locationManager.isRunning();
    }

    public final boolean isMockEnabled() {
        return false;
    }

    /**
     * 若外部提供了有效经纬度，则以其覆盖定位结果（返回副本）
     */
    public final DIDILocation overrideLocation(DIDILocation originLoc) {
        DIDILocation location = originLoc;
        if (location != null) {
            LocationHolder.LatLng latLng = getOverrideLatLng();
            // A copy is changed rather than originLoc, so the SDK's own object keeps its reported
            // coordinates.
            if (latLng != null && LatLngUtil.isValid(latLng.latitude, latLng.longitude)) {
                location = DIDILocation.copy(originLoc);
                try {
                    // The coordinate fields are written by reflection through their declared
                    // names; "longtitude" must match that field name exactly.
                    Field longtitudeField = DIDILocation.class.getDeclaredField("longtitude");
                    longtitudeField.setAccessible(true);
                    longtitudeField.set(location, latLng.longitude);
                    Field latitudeField = DIDILocation.class.getDeclaredField("latitude");
                    latitudeField.setAccessible(true);
                    latitudeField.set(location, latLng.latitude);
                } catch (Exception e) {
                    logError("Failed to modify location.", e);
                    // On any reflection failure the unmodified original is returned, so callers
                    // never get a half-updated copy.
                    location = originLoc;
                }
            }
        }
        return location;
    }

    public DIDILocation getLastLocation() {
        DIDILocation location = locationManager.getLastLocation();
        return location;
    }

    public DIDILocation getAdjustedLastLocation() {
        final DIDILocation lastLocation = getLastLocation();
        return overrideLocation(lastLocation);
    }

    public void setLocationRef(LocationHolder.LatLngProvider locationRef) {
        this.locationRef = locationRef;
    }

    public final void addListener(DIDILocationListener listener) {
        listeners.add(listener);
    }

    public final void removeListener(DIDILocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls the manager's private removeAllListeners by reflection; a failure is only logged and
     * stopping proceeds.
     */
    public final void removeAllSdkListeners() {
        Class<?> locationManagerClass = locationManager.getClass();
        try {
            Method method = locationManagerClass.getDeclaredMethod("removeAllListeners");
            method.setAccessible(true);
            method.invoke(locationManager);
        } catch (Exception e) {
            logError("Failed to removeAllListenersByHook. ", e);
        }
    }

    public synchronized void stopLocate() {
        if (isLocating()) {
            log("stopLocate");
            // Cleared before unregistering so isLocating falls back to the SDK's isRunning state.
            started = false;
            locationManager.removeListener(locationListener);
            removeAllSdkListeners();
        }
    }

    public CoordinateType getCoordinateType() {
        LocateConfig config = CityInfo.getInstance().getLocateConfig();
        // Without a locate config, code 2 is used, which maps to GCJ_02.
        return toCoordinateType(config != null ? config.getCoordinateTypeCode() : 2);
    }

    /** The position as {@link #getLatLng()} gives it, in the locate config's coordinate system. */
    public LocationHolder.Coordinate getCoordinate() {
        LocationHolder.LatLng latLng = getLatLng();
        if (latLng == null) {
            return null;
        }
        LocateConfig config = CityInfo.getInstance().getLocateConfig();
        return new LocationHolder.Coordinate(latLng.latitude, latLng.longitude,
                config != null ? config.getCoordinateTypeCode() : 2);
    }

    /** Tells the callback of the next position once, asking the SDK for one. */
    public void addLocateCallback(final LocationHolder.LocateCallback callback) {
        if (callback == null) {
            return;
        }
        addListener(new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                removeListener(this);
                callback.onLocated(new KfLocation(location));
            }

            @Override
            public void onLocationError(int errNo, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String name, int statecode, String desc) {
            }
        });
        requestLocateOnce();
    }
}
