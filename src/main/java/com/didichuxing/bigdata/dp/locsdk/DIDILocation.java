package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.BluetoothLocation;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.CoordinateConverter;
import com.didichuxing.bigdata.dp.locsdk.trace.data.ETraceSource;

/** A location fix as the location SDK hands it to the app. Obfuscated accessors keep the names callers use. */
public class DIDILocation implements java.io.Serializable {
    public static final String SOURCE_GPS = "gps";
    public static final String SOURCE_NLP_WIFI = "nlp_network_wifi";
    public static final String SOURCE_NLP_CELL = "nlp_network_cell";
    public static final String SOURCE_FLP_FLP = "flp-flp";
    public static final String SOURCE_FLP_GPS = "flp-gps";
    public static final String SOURCE_FLP_VDR = "flp-vdr";
    public static final String SOURCE_FLP_INERTIAL = "flp-inertial";
    /** A fix of the system network provider. */
    public static final String SOURCE_NLP_OS = "nlp_os";
    /** A fix relayed over Bluetooth from the driving recorder. */
    public static final String SOURCE_BLUETOOTH = "bluetooth";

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

    /**
     * A fix from a system location (null when there is none): the wrapper's receive time is the
     * local time; coordinateType 1 moves it to GCJ-02 (where that offset applies).
     */
    public static DIDILocation create(OSLocationWrapper wrapper, ETraceSource source, int coordinateType) {
        if (wrapper == null || wrapper.getLocation() == null) return null;
        DIDILocation l = fromLocation(wrapper.getLocation());
        l.localTime = wrapper.getTimestamp();
        l.source = source == ETraceSource.gps ? SOURCE_GPS : SOURCE_NLP_OS;
        if (coordinateType == COORDINATE_TYPE_GCJ02) {
            double[] gcj = CoordinateConverter.INSTANCE.wgs84ToGcj02(l.longtitude, l.latitude, l.altitude);
            l.longtitude = gcj[0];
            l.latitude = gcj[1];
        }
        l.coordinateType = coordinateType;
        if (l.extras == null) l.extras = new Bundle();
        return l;
    }

    public static DIDILocation convertFrom(OSLocationWrapper wrapper, ETraceSource source, int coordinateType) {
        return create(wrapper, source, coordinateType);
    }

    public static DIDILocation convertFromOSLocation(OSLocationWrapper wrapper, ETraceSource source, int coordinateType) {
        return create(wrapper, source, coordinateType);
    }

    /** A GNSS fix as the system gave it (WGS-84). */
    public static DIDILocation fromOSLocationWrapper(OSLocationWrapper wrapper) {
        return create(wrapper, ETraceSource.gps, COORDINATE_TYPE_WGS84);
    }

    /** A fix of the FLP engine; its provider names the source ("gps", "flp", "vdr", "inertial"). */
    public static DIDILocation fromFLPLocation(FLPLocation f) {
        if (f == null) return null;
        DIDILocation l = new DIDILocation();
        l.latitude = f.getLatitude();
        l.longtitude = f.getLongitude();
        l.accuracy = f.getAccuracy();
        l.bearing = f.getBearing();
        l.time = f.getTimestamp();
        l.localTime = System.currentTimeMillis();
        l.elapsedRealtime = f.getElapsedRealtime();
        l.coordinateType = f.getCoordinateType();
        l.provider = "flp";
        l.source = f.getProvider() == null ? SOURCE_FLP_FLP : "flp-" + f.getProvider();
        l.extras = new Bundle();
        return l;
    }

    public static DIDILocation fromDLocation(DLocation d) {
        if (d == null) return null;
        DIDILocation l = new DIDILocation();
        l.latitude = d.getLatitude();
        l.longtitude = d.getLongitude();
        l.accuracy = d.getAccuracy();
        l.bearing = d.getBearing();
        l.speed = d.getSpeed();
        l.altitude = d.getAltitude();
        l.time = d.getTime();
        l.localTime = d.getLocalTime();
        l.elapsedRealtime = d.getElapsedRealtimeMs();
        l.provider = "flp";
        l.source = d.getSource();
        l.extras = d.getExtraInfo() == null ? new Bundle() : new Bundle(d.getExtraInfo());
        return l;
    }

    /** A fix relayed from the driving recorder (WGS-84). */
    public static DIDILocation fromBluetoothLocation(BluetoothLocation b) {
        if (b == null) return null;
        DIDILocation l = fromLocation(b.toLocation());
        l.localTime = b.getLocalTime();
        l.elapsedRealtime = b.getLocalElapsedRealtime();
        l.source = SOURCE_BLUETOOTH;
        l.extras = new Bundle();
        l.extras.putByte("didi_bt_loc_source", b.getSource());
        return l;
    }

    /** A fix from the network-location server's answer (GCJ-02); source, when given, replaces the one of its provider. */
    public static DIDILocation fromLocData(LocData d, String source) {
        if (d == null) return null;
        DIDILocation l = new DIDILocation();
        l.latitude = d.latGcj;
        l.longtitude = d.lonGcj;
        l.accuracy = d.accuracy;
        l.time = d.timestamp;
        l.localTime = System.currentTimeMillis();
        l.elapsedRealtime = d.elapsedRealtime > 0 ? d.elapsedRealtime : SystemClock.elapsedRealtime();
        l.provider = d.provider;
        l.source = source != null ? source : "cell".equals(d.provider) ? SOURCE_NLP_CELL
                : "gps".equals(d.provider) ? SOURCE_GPS : SOURCE_NLP_WIFI;
        l.coordinateType = COORDINATE_TYPE_GCJ02;
        l.extras = new Bundle();
        l.extras.putFloat("confidence", d.confidence);
        return l;
    }

    /** A fix from a system location under the given source, with its fix time (null without a location). */
    public static DIDILocation fromLocation(Location loc, String source, String deviceModel, long time) {
        DIDILocation l = fromLocation(loc);
        if (l == null) return null;
        l.source = source;
        l.time = time;
        if (l.extras == null) l.extras = new Bundle();
        l.extras.putString("device_model", deviceModel);
        return l;
    }

    /** The fix as the FLP engine takes a network location. */
    public DidiWifiLocation getWifiLocation() {
        DidiWifiLocation w = new DidiWifiLocation();
        w.latitude = latitude;
        w.longitude = longtitude;
        w.accuracy = accuracy;
        w.timestamp = time;
        return w;
    }

    /** 1 for a satellite fix (GPS, FLP, relayed), 2 for a network fix, 0 otherwise. */
    public int getLocType() {
        if (source == null) return 0;
        if (SOURCE_GPS.equals(source) || source.startsWith("flp") || SOURCE_BLUETOOTH.equals(source)) return 1;
        if (source.startsWith("nlp")) return 2;
        return 0;
    }

    /** Fix time, ms. */
    public long getTimestampLoc() { return time; }

    /** Local receive time, ms. */
    public long getTimestampMobile() { return localTime; }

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
    public int getAutoFlag() { return autoFlag; }

    @Override
    public String toString() {
        return "DIDILocation{lat=" + latitude + ", lng=" + longtitude + ", acc=" + accuracy + ", time=" + time
                + ", provider=" + provider + ", source=" + source + "}";
    }
}
