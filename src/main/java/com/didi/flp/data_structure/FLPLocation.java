package com.didi.flp.data_structure;

/**
 * A fix of the fused location engine: position, accuracy in metres, bearing in degrees, the
 * provider that made it ("gps", "inertial", "bluetooth-gps", ...), its wall-clock and elapsed
 * times, and the direction of the straight line it lies on (negative when none was found).
 */
public class FLPLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float bearing;
    public String provider;
    public long timestamp;
    public long elapsedRealtime;
    public int coordinateType;
    public double lineDirection = -1;
    public int flpStrategyVersion;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getBearing() {
        return bearing;
    }

    public String getProvider() {
        return provider;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public double getLineDirection() {
        return lineDirection;
    }

    public int getFlpStrategyVersion() {
        return flpStrategyVersion;
    }

    @Override
    public String toString() {
        return "FLPLocation{" + latitude + "," + longitude + " acc=" + accuracy + " bearing=" + bearing
                + " provider=" + provider + " t=" + timestamp + "}";
    }
}
