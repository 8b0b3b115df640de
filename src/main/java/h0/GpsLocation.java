package h0;

/**
 * One GPS fix of a passenger or the driver: position in degrees, heading in degrees, accuracy in
 * metres, speed in m/s, the fix time and the local time it arrived (ms).
 */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public float direction;
    public float accuracy;
    public float velocity;
    public String provider;
    public long time;
    public long localTime;
}
