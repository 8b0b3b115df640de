package ca;

/**
 * One location fix handed to the navigation: position in degrees, accuracy in metres, heading in
 * degrees, speed in m/s, fix time and the local time it was received (ms).
 */
public class LocationInfo {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
    public String provider;
    public double altitude;
    public long time;
    public float velocity;
    public long localTime;
}
