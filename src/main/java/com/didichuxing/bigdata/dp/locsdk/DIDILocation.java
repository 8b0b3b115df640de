package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;

/** A location fix as the location SDK hands it to the app. Obfuscated accessors keep the names callers use. */
public class DIDILocation implements java.io.Serializable {
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_NLP_WIFI = "nlp_network_wifi";
    public static final String SOURCE_NLP_CELL = "nlp_network_cell";
    public static final String SOURCE_FLP_FLP = "flp-flp";
    public static final String SOURCE_FLP_GPS = "flp-gps";
    public static final String SOURCE_FLP_VDR = "flp-vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp-inertial";

    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    private double latitude;
    /** Named so (sic) because callers write it by reflection under this name. */
    private double longtitude;
    private float accuracy;
    private double altitude;
    private float speed;
    private float bearing;
    private long time;
    private long localTime;
    private long elapsedRealtime;
    private String provider;
    private String source;
    private int coordinateType;
    private int locationType;
    private int autoFlag;
    private boolean valid = true;
    private boolean fromMockProvider;
    /** Not serialized: the copy sent in an in-process broadcast keeps the original object. */
    private transient Bundle extras;

    public DIDILocation() {
    }

    /** A copy of another fix. */
    public static DIDILocation copyOf(DIDILocation o) {
        if (o == null) return null;
        DIDILocation l = new DIDILocation();
        l.latitude = o.latitude;
        l.longtitude = o.longtitude;
        l.accuracy = o.accuracy;
        l.altitude = o.altitude;
        l.speed = o.speed;
        l.bearing = o.bearing;
        l.time = o.time;
        l.localTime = o.localTime;
        l.elapsedRealtime = o.elapsedRealtime;
        l.provider = o.provider;
        l.source = o.source;
        l.coordinateType = o.coordinateType;
        l.locationType = o.locationType;
        l.autoFlag = o.autoFlag;
        l.valid = o.valid;
        l.fromMockProvider = o.fromMockProvider;
        l.extras = o.extras == null ? null : new Bundle(o.extras);
        return l;
    }

    public static DIDILocation copy(DIDILocation o) {
        return copyOf(o);
    }

    public static DIDILocation hundredsixtynineeurcnd(DIDILocation o) {
        return copyOf(o);
    }

    /** A copy of a fix moved to other coordinates. */
    public static DIDILocation withCoords(DIDILocation o, double latitude, double longitude) {
        DIDILocation l = copyOf(o);
        if (l != null) {
            l.latitude = latitude;
            l.longtitude = longitude;
        }
        return l;
    }

    /** A fix from an Android location (provider name becomes the source). */
    public static DIDILocation fromLocation(Location loc) {
        if (loc == null) return null;
        DIDILocation l = new DIDILocation();
        l.latitude = loc.getLatitude();
        l.longtitude = loc.getLongitude();
        l.accuracy = loc.getAccuracy();
        l.altitude = loc.getAltitude();
        l.speed = loc.getSpeed();
        l.bearing = loc.getBearing();
        l.time = loc.getTime();
        l.localTime = System.currentTimeMillis();
        l.elapsedRealtime = loc.getElapsedRealtimeNanos() / 1000000L;
        l.provider = loc.getProvider();
        l.source = android.location.LocationManager.GPS_PROVIDER.equals(loc.getProvider()) ? SOURCE_GPS : loc.getProvider();
        l.fromMockProvider = loc.isFromMockProvider();
        l.extras = loc.getExtras();
        return l;
    }

    /** Great-circle distance in meters. */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] r = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, r);
        return r[0];
    }

    public float distanceTo(DIDILocation o) {
        return (float) distanceBetween(latitude, longtitude, o.latitude, o.longtitude);
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longtitude; }
    public double getLat() { return latitude; }
    public double getLon() { return longtitude; }
    public float getAccuracy() { return accuracy; }
    public boolean hasAccuracy() { return accuracy > 0; }
    public double getAltitude() { return altitude; }
    public float getSpeed() { return speed; }
    public float getBearing() { return bearing; }
    public float getDirection() { return bearing; }
    public long getTime() { return time; }
    public long getTimestamp() { return time; }
    public long getLocalTime() { return localTime; }
    public long getElapsedRealtime() { return elapsedRealtime; }
    public long getElapsedRealtimeNanos() { return elapsedRealtime * 1000000L; }
    public String getProvider() { return provider; }
    public String getSource() { return source; }
    public int getCoordinateType() { return coordinateType; }
    public int getLocationType() { return locationType; }
    public int getType() { return locationType; }
    public boolean isFromMockProvider() { return fromMockProvider; }
    public boolean isValid() { return valid; }

    /** A valid fix with a known accuracy of 200 m or better. */
    public boolean isReliable() { return valid && accuracy > 0 && accuracy <= 200; }
    public Bundle getExtras() { return extras; }
    /** The extras, created empty on first use so that readers can look up keys directly. */
    public Bundle getExtra() { if (extras == null) extras = new Bundle(); return extras; }

    public void setLatitude(double v) { latitude = v; }
    public void setLongitude(double v) { longtitude = v; }
    public void setAccuracy(float v) { accuracy = v; }
    public void setAltitude(double v) { altitude = v; }
    public void setSpeed(float v) { speed = v; }
    public void setBearing(float v) { bearing = v; }
    public void setTime(long v) { time = v; }
    public void setLocalTime(long v) { localTime = v; }
    public void setSystemTime(long v) { localTime = v; }
    public void setElapsedRealtime(long v) { elapsedRealtime = v; }
    public void setProvider(String v) { provider = v; }
    public void setSource(String v) { source = v; }
    public void setCoordinateType(int v) { coordinateType = v; }
    public void setLocationType(int v) { locationType = v; }
    public void setValid(boolean v) { valid = v; }
    public void setExtras(Bundle b) { extras = b; }

    // Obfuscated accessors, as callers name them.
    public double hundredsixtyninedzmouzegt() { return latitude; }
    public double hundredsixtynineaonjhzzal() { return longtitude; }
    public float hundredsixtyninegszafuonv() { return accuracy; }
    public double hundredsixtyninegrxuuixte() { return altitude; }
    public float hundredsixtyninepmbrnhue() { return speed; }
    public float hundredsixtyninesoligni() { return bearing; }
    public long hundredsixtyninedaemm() { return time; }
    public long hundredsixtyninesageglwf() { return localTime; }
    public String hundredsixtyninedshpfys() { return provider; }
    public String hundredsixtynineucjuc() { return source; }
    public int hundredsixtyninelpkfoal() { return locationType; }
    public int hundredsixtynineexpecv() { return autoFlag; }
    public boolean hundredsixtyninevatyah() { return valid; }

    @Override
    public String toString() {
        return "DIDILocation{lat=" + latitude + ", lng=" + longtitude + ", acc=" + accuracy + ", time=" + time
                + ", provider=" + provider + ", source=" + source + "}";
    }
}
