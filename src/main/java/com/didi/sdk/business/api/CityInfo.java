package com.didi.sdk.business.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The driver's city and position: a front for the registered {@link LocationHolder}, with the
 * city settings of the app's switches ("hhdriver_city_id_config" params "expire_ms", "retry_count").
 */
public final class CityInfo {

    /** Coordinates are GCJ-02 unless the app names another system. */
    public static final int DEFAULT_COORD_TYPE = 2;
    /** A city id stays valid 20 minutes unless the app names another time. */
    public static final long DEFAULT_EXPIRE_MS = 20 * 60 * 1000L;

    /** The driver API's city-id lookup unless the app names another path. */
    public static final String DEFAULT_REVERSE_GEO_PATH = "geo/reverse/city";

    private static final CityInfo INSTANCE = new CityInfo();

    private final Map<LocationHolder.LocationListener, LocationHolder.Listener> wrapped = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = () -> holder().requestLocateOnce();

    private CityInfo() {
    }

    public static CityInfo getInstance() {
        return INSTANCE;
    }

    public static CityInfo instance() {
        return INSTANCE;
    }

    private static LocationHolder holder() {
        return LocationHolder.getInstance();
    }

    /** Starts locating. */
    public void init() {
        holder().startLocate();
    }

    public void startLocate() {
        holder().startLocate();
    }

    public boolean isLocating() {
        return holder().isLocating();
    }

    /** Not locating now. */
    public boolean isLocationPaused() {
        return !holder().isLocating();
    }

    /** The location switch state; 0 means the app may not locate. */
    public int getStatus() {
        return holder().getLocationSwitchState();
    }

    public boolean isLocationReportEnabled() {
        return holder().isLocationReportEnabled();
    }

    public LocationHolder.LocationSnapshot getLocation() {
        return holder().getLocation();
    }

    public String getCityId() {
        return holder().getCityId();
    }

    /** A city is known. */
    public boolean isInCityService() {
        String id = getCityId();
        return !TextUtils.isEmpty(id) && !"0".equals(id);
    }

    public double getLat() {
        return holder().getLatitude();
    }

    public double getLng() {
        return holder().getLongitude();
    }

    @LocationHolder.CoordinateTypeCode
    public int getCoordType() {
        return getLocateConfig().getCoordinateTypeCode();
    }

    public ServiceConfig getLocationConfig() {
        return holder().getLocationConfig();
    }

    public CityConfig getConfig() {
        ToggleApi.Params params = LocalToggles.get(ConfigHolder.CITY_ID_CONFIG, false).getParams();
        String expire = params.getStringParam("expire_ms", String.valueOf(DEFAULT_EXPIRE_MS));
        long expireMs;
        try {
            expireMs = Long.parseLong(expire);
        } catch (NumberFormatException e) {
            expireMs = DEFAULT_EXPIRE_MS;
        }
        return new CityConfig(new CityConfig.Data(
                new CityConfig.Location(expireMs, params.getIntParam("retry_count", 0))));
    }

    /**
     * Where the city id is looked up: "reverse_geo_path" (default {@link #DEFAULT_REVERSE_GEO_PATH};
     * empty: no lookup, null) on "reverse_geo_base_url" (default: the driver API), the county asked
     * for when "is_need_county" is 1.
     */
    public CityStatus getCityStatus() {
        ToggleApi.Params params = LocalToggles.get(ConfigHolder.CITY_ID_CONFIG, false).getParams();
        String path = params.getStringParam("reverse_geo_path", DEFAULT_REVERSE_GEO_PATH);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String baseUrl = params.getStringParam("reverse_geo_base_url", "");
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = HostConfig.getInstance().getDriverV2Url();
        }
        return new CityStatus(new CityStatus.Info(new CityStatus.Detail(path, baseUrl,
                params.getIntParam("is_need_county", 0) == 1)));
    }

    /** The app id and business of the registered {@link AppInfo}, and the driver's ticket. */
    public LocateConfig getLocateConfig() {
        AppInfo app = AppInfo.getInstance();
        return new LocateConfig(app.getAppId(), DriverSession.getInstance().getTicket(),
                app.getBizType(), LocalToggles.get(ConfigHolder.CITY_ID_CONFIG, false).getParams()
                .getIntParam("coord_type", DEFAULT_COORD_TYPE));
    }

    public void addLocationListener(LocationHolder.Listener listener) {
        holder().addLocationListener(listener);
    }

    public void addLocationListener(LocationHolder.LocationListener listener) {
        addLocationCallback(listener);
    }

    public void addLocationCallback(final LocationHolder.LocationListener listener) {
        if (listener == null || wrapped.containsKey(listener)) {
            return;
        }
        LocationHolder.Listener w = new LocationHolder.BaseLocationListener() {
            @Override
            public void onLocation(LocationHolder.LocationSnapshot location) {
                listener.onLocationChanged(location);
            }
        };
        wrapped.put(listener, w);
        holder().addLocationListener(w);
    }

    public void removeLocationCallback(LocationHolder.LocationListener listener) {
        LocationHolder.Listener w = listener == null ? null : wrapped.remove(listener);
        if (w != null) {
            holder().removeLocationListener(w);
        }
    }

    public void addLocateStateListener(LocationHolder.LocateStateListener listener) {
        holder().addStatusListener(listener);
    }

    /** Asks for one fresh position after delayMs (a newer request replaces a pending one). */
    public void scheduleDelayed(long delayMs) {
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, delayMs);
    }

    public void setRefreshDelay(long delayMs) {
        scheduleDelayed(delayMs);
    }
}
