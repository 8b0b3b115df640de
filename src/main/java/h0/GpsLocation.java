package h0;

/**
 * One GPS fix of a passenger or the driver: position and heading in degrees, the fix time and the
 * local time it arrived (ms).
 */
public class GpsLocation {
    public double latitude;
    public double longitude;
    public float direction;
    public String provider;
    public long time;
    public long localTime;
}
