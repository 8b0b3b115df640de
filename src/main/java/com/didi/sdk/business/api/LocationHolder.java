package com.didi.sdk.business.api;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The location service: the driver's position and city. The app registers its implementation;
 * {@link #getInstance()} finds it.
 */
public interface LocationHolder {

    static LocationHolder getInstance() {
        return Services.require(LocationHolder.class);
    }

    @Nullable
    String getCityId();

    String getCityName();

    @Nullable
    LocationSnapshot getLocation();

    boolean isLocationReportEnabled();

    void addStatusListener(StatusListener listener);

    void addDynamicStatusListener(StatusListener listener);

    void stopLocation();

    void gotoLocateSettings(Context context, @Nullable Runnable runnable);

    @Nullable
    Coordinate getCoordinate();

    void addLocationListener(Listener listener);

    void removeLocationListener(Listener listener);

    void addCityChangeListener(CityChangeListener listener);

    void removeCityChangeListener(CityChangeListener listener);

    void setCityListener(CityListener listener);

    @Nullable
    ServiceConfig getLocationConfig();

    void setLocationConfig(ServiceConfig config);

    void requestLocateOnce();

    boolean isLocating();

    boolean isServiceRunning();

    double getLatitude();

    double getLongitude();

    String getCityIdString();

    int getCityIdNumber();

    int getCityIdCode();

    int getLocationMode();

    void setLocateInterval(long interval);

    int getLocationSwitchState();

    String getCachedCityName();

    String getCachedCityLabel();

    void addLocateCallback(LocateCallback callback);

    void startLocate();

    /** The last position as a plain value, or null when there is none. */
    default LocationProvider.Location getLastLocation() {
        LocationSnapshot s = getLocation();
        return s == null ? null : new LocationProvider.Location(s.getLatitude(), s.getLongitude(),
                s.getAccuracy(), s.getTime());
    }

    /** Coordinate system codes: 1 BD-09, 2 GCJ-02, others WGS-84. */
    @IntDef({1, 2, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface CoordType {
    }

    /** Coordinate system codes: 1 BD-09, 2 GCJ-02, 4 WGS-84. */
    @IntDef({1, 2, 4})
    @Retention(RetentionPolicy.SOURCE)
    @interface CoordinateTypeCode {
    }

    /** On an activity: no location while it is on top. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface LocationForbidden {
    }

    /** One position fix. */
    interface LocationSnapshot {
        float getAccuracy();

        double getAltitude();

        float getBearing();

        double getLatitude();

        double getLongitude();

        String getProvider();

        float getSpeed();

        /** Fix time, ms since the epoch. */
        long getTime();

        boolean isGpsProvider();

        @CoordinateTypeCode
        int getLocationType();

        String getSourceName();

        @NonNull
        Object getRawLocation();

        long getLocalTime();

        default boolean isFromGps() {
            return isGpsProvider();
        }

        default long getTimeMillis() {
            return getTime();
        }

        default long getTimestamp() {
            return getTime();
        }

        /** A usable position: finite, in range, not the (0, 0) or (-1, -1) "no fix" markers. */
        default boolean isValid() {
            double lat = getLatitude();
            double lng = getLongitude();
            if (Double.isNaN(lat) || Double.isNaN(lng) || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return false;
            }
            return !(lat == 0 && lng == 0) && !(lat == -1 && lng == -1);
        }
    }

    /** A latitude/longitude pair. */
    final class LatLng {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Gives a position that replaces the located one (e.g. a simulated route). */
    interface LatLngProvider {
        @Nullable
        LatLng get();
    }

    /** A position in a coordinate system. */
    final class Coordinate {
        public final double latitude;
        public final double longitude;
        @CoordinateTypeCode
        public final int type;

        public Coordinate(double latitude, double longitude, @CoordinateTypeCode int type) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
        }
    }

    /** Why locating failed. */
    final class LocationError {
        private final String message;

        public LocationError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Positions, errors and provider status from the location service. */
    interface Listener {
        void onLocation(LocationSnapshot location);

        void onError(int errorCode, @Nullable LocationError error);

        void onStatus(String provider, int status, String message);
    }

    /** A {@link Listener} that ignores everything; subclasses override what they need. */
    abstract class BaseLocationListener implements Listener {
        @Override
        public void onLocation(LocationSnapshot location) {
        }

        @Override
        public void onError(int errorCode, @Nullable LocationError error) {
        }

        @Override
        public void onStatus(String provider, int status, String message) {
        }
    }

    /** Told of each new position. */
    interface LocationListener {
        void onLocationChanged(LocationSnapshot location);
    }

    /** A {@link LocationListener} that ignores positions until overridden. */
    abstract class LocationListenerAdapter implements LocationListener {
        @Override
        public void onLocationChanged(LocationSnapshot location) {
        }
    }

    /**
     * Told of positions and of the city-id lookup result; every method defaults to nothing. As a
     * {@link Callback}, a failed lookup comes as {@link #onFailure()}.
     */
    interface LocationCallback extends LocationListener, Callback {
        @Override
        default void onLocationChanged(LocationSnapshot location) {
        }

        @Override
        default void onSuccess(@NonNull String cityId) {
        }

        default void onFailure() {
        }

        @Override
        default void onFailed() {
            onFailure();
        }
    }

    /** Result of a city-id lookup. */
    interface Callback {
        void onSuccess(@NonNull String cityId);

        void onFailed();
    }

    /** Told of one located position. */
    interface LocateCallback {
        void onLocated(LocationSnapshot location);
    }

    /** Told when locating starts and stops (registered ones are found through ServiceRegistry). */
    interface LocateStatusListener {
        void onLocateStart();

        void onLocateStop();
    }

    /** Told when locating starts and stops. */
    interface StatusListener extends LocateStatusListener {
    }

    interface LocateStateListener extends StatusListener {
    }

    /** Told when the city id changes. */
    interface CityChangeListener extends CityIdListener {
        void onCityChanged(String cityId);

        @Override
        default void onCityId(String cityId) {
            onCityChanged(cityId);
        }
    }

    /** Told when the city changes or can't be found. */
    interface CityListener extends CityChangeListener {
        void onCityFailed();
    }

    /** Told of the current city id. */
    interface CityIdListener {
        void onCityId(String cityId);
    }
}
