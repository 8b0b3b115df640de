package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.Utils;

/**
 * A location carried as floats, with a one-byte source code, for transfer. toLocation converts it
 * back to an Android Location.
 */
public class BluetoothLocation {
    // source of location
    public static final byte SOURCE_GPS = 0;
    // FLP from GPS
    public static final byte SOURCE_FLP_GPS = 1;
    // FLP from FLP
    public static final byte SOURCE_FLP_FLP = 2;
    // FLP from VDR
    public static final byte SOURCE_FLP_VDR = 3;
    // FLP from inertial data
    public static final byte SOURCE_FLP_INERTIAL = 4;
    // unknown source
    public static final byte SOURCE_UNKNOWN = -1;
    public static final String TRANSFER_PROVIDER = "didi_bluetooth_transfer";
    // standard significant attributes
    public float latitude; // in WGS84
    public float longitude; // in WGS84
    public float accuracy; // in meter, 68% probability
    public float bearing; //in degree
    public float speed; // in m/s
    public float altitude; // in meter
    // location source
    public byte source;//定位来源
    // timestampLoc, the timestamp of the loc results
    public long timestampLoc; //now() 送出定位坐标的时间
    // timestampMobile, the timestamp of the app daemon recv loc
    public long timestampMobile;//now() 收到回传坐标时间
    // timestamp of this location, from SystemClock.elapsedRealtime(), in milliseconds
    public long localElapsedRealtime;//SystemClock.elapsedRealtime()
    // setLocalTime, the timestamp of the location, from System.currentTimeMillis(), in milliseconds
    public long localTime;//System.currentTimeMillis()


    /**
     * 将didilocation 的数据来源转换成约定值
     */
    public static byte toSourceCode(DIDILocation didiLocation) {
        // Any source string not listed here, including null, maps to SOURCE_UNKNOWN (-1).
        byte source;
        String src = didiLocation.getSource();
        if (DIDILocation.SOURCE_FLP_FLP.equals(src)) {
            source = BluetoothLocation.SOURCE_FLP_FLP;
        } else if (DIDILocation.SOURCE_GPS.equals(src)) {
            source = BluetoothLocation.SOURCE_GPS;
        } else if (DIDILocation.SOURCE_FLP_GPS.equals(src)) {
            source = BluetoothLocation.SOURCE_FLP_GPS;
        } else if (DIDILocation.SOURCE_FLP_VDR.equals(src)) {
            source = BluetoothLocation.SOURCE_FLP_VDR;
        } else if (DIDILocation.SOURCE_FLP_INERTIAL.equals(src)) {
            source = BluetoothLocation.SOURCE_FLP_INERTIAL;
        } else {
            source = BluetoothLocation.SOURCE_UNKNOWN;
        }
        return source;
    }

    public void setTimestampMobile(long timestampMobile) {
        this.timestampMobile = timestampMobile;
    }

    public void setTimestampLoc(long timestampLoc) {
        this.timestampLoc = timestampLoc;
    }

    public float getSpeed() {
        return speed;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public Location toLocation() {
        Location location = new Location(TRANSFER_PROVIDER);
        // Latitude and longitude are stored as float, so they keep only about 7 significant
        // digits. For example, 116.397128 keeps roughly 5 decimal places, which is about
        // metre-level precision.
        location.setLatitude(Utils.toDouble(latitude));
        location.setLongitude(Utils.toDouble(longitude));
        location.setAccuracy(accuracy);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setAltitude(Utils.toDouble(altitude));
        location.setTime(localTime);
        // Milliseconds are converted to nanoseconds: 5000 ms becomes 5000000000 ns.
        location.setElapsedRealtimeNanos(localElapsedRealtime * 1000000);
        return location;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    /**
     * 返回海拔数据
     */
    public float getAltitude() {
        return altitude;
    }

    public long getLocalElapsedRealtime() {
        return localElapsedRealtime;
    }

    /**
     * Codes 0 (GPS) and 1 (FLP from GPS) count as GPS-derived. Every other code counts as other,
     * including unknown and out-of-range values.
     */
    public boolean isOtherSource() {
        if (source == SOURCE_FLP_GPS || source == SOURCE_GPS) {
            return false;
        }
        return true;
    }

    public long getTimestampMobile() {
        return timestampMobile;
    }

    /**
     * 设置速度
     *
     * @param speed 单位：m/s
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setLocalElapsedRealtime(long localElapsedRealtime) {
        this.localElapsedRealtime = localElapsedRealtime;
    }


    /**
     * 返回方位角
     */
    public float getBearing() {
        return bearing;
    }

    /**
     * 设置方位角
     * 单位:度          0~360
     * 以正北为0度，顺时针转动，一圈360度。
     *
     * @param bearing 所在位置的方向
     */
    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }


    /**
     * 返回当前计算结果精度
     */
    public float getAccuracy() {
        return accuracy;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }


    /**
     * 返回纬度
     */
    public float getLatitude() {
        return latitude;
    }

    /**
     * @param latitude  纬度
     */
    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public boolean isValidSource() {
        // Valid codes are the contiguous range 0..4. Because byte is signed, SOURCE_UNKNOWN (-1)
        // falls outside the range.
        if (source >= SOURCE_GPS && source <= SOURCE_FLP_INERTIAL) {
            return true;
        }
        return false;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public long getTimestampLoc() {
        return timestampLoc;
    }

    /** Both ends stamped the fix, and it was received no earlier than it was sent. */
    public boolean isValidTimestamp() {
        return timestampLoc > 0 && timestampMobile >= timestampLoc;
    }

    public long getLocalTime() {
        return localTime;
    }


    /**
     * 返回当前定位的经度
     */
    public float getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "BluetoothLocationWrapper{" +
                "lng=" + longitude +
                ", lat=" + latitude +
                ", accuracy=" + accuracy +
                ", bearing=" + bearing +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", source=" + source +
                ", timestapLoc=" + timestampLoc +
                ", timestapMobile=" + timestampMobile +
                ", localElapsedRealtime=" + localElapsedRealtime +
                ", localTime=" + localTime +
                '}';
    }
}
