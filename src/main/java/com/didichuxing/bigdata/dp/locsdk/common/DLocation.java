package com.didichuxing.bigdata.dp.locsdk.common;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A fused location of the location SDK, with typed extras attached by their producers. */
public class DLocation {

    private double latitude;
    private double longitude;
    private float accuracy;
    private float bearing;
    private float speed;
    private double altitude;
    private long time;
    private long localTime;
    private long elapsedRealtimeMs;
    private String source;
    private Bundle extraInfo = new Bundle();
    private final Map<Class<?>, Object> extras = new HashMap<>();

    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float v) { accuracy = v; }
    public float getBearing() { return bearing; }
    public void setBearing(float v) { bearing = v; }
    public float getSpeed() { return speed; }
    public void setSpeed(float v) { speed = v; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double v) { altitude = v; }
    /** Fix time, ms since the epoch. */
    public long getTime() { return time; }
    public void setTime(long v) { time = v; }
    /** Local wall-clock time at which the fix was delivered. */
    public long getLocalTime() { return localTime; }
    public void setLocalTime(long v) { localTime = v; }
    public long getElapsedRealtimeMs() { return elapsedRealtimeMs; }
    public void setElapsedRealtimeMs(long v) { elapsedRealtimeMs = v; }
    public String getSource() { return source; }
    public void setSource(String v) { source = v; }
    public Bundle getExtraInfo() { return extraInfo; }
    public void setExtraInfo(Bundle b) { extraInfo = b != null ? b : new Bundle(); }

    /** The extra of that type, or null. */
    public synchronized <T> T getDLocationExtra(Class<T> type) {
        return type.cast(extras.get(type));
    }

    public synchronized void putDLocationExtra(Object extra) {
        if (extra != null) extras.put(extra.getClass(), extra);
    }

    @Override
    public String toString() {
        return "DLocation{lat=" + latitude + ", lng=" + longitude + ", acc=" + accuracy + ", bearing=" + bearing
                + ", speed=" + speed + ", time=" + time + ", source=" + source + "}";
    }
}
