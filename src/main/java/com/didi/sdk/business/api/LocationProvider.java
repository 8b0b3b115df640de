package com.didi.sdk.business.api;

/** The driver's position and city, from the location service. */
public final class LocationProvider {

    /** A position as a plain value. */
    public static final class Location {
        public final double latitude;
        public final double longitude;
        public final float accuracy;
        public final long time;

        public Location(double latitude, double longitude, float accuracy, long time) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.time = time;
        }
    }

    private static final LocationProvider INSTANCE = new LocationProvider();

    private LocationProvider() {
    }

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public double getLat() {
        return LocationHolder.getInstance().getLatitude();
    }

    public double getLng() {
        return LocationHolder.getInstance().getLongitude();
    }

    public String getCityId() {
        return LocationHolder.getInstance().getCityId();
    }
}
