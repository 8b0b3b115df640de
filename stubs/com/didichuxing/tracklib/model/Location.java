// Stand-in for the security tracker SDK's location point: position, time, accuracy, bearing, speed (m/s) and provider.
package com.didichuxing.tracklib.model;

public class Location implements TimestampedData {
    private double latitude;
    private double longitude;
    private long timeStamp;
    private float accuracy;
    private float bearing;
    private float speed;
    private String provider;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public long getTimeStamp() { return timeStamp; }
    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    /** Speed in metres per second. */
    public float getMSSpeed() { return speed; }
    public void setSpeed(float metresPerSecond) { this.speed = metresPerSecond; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
}
