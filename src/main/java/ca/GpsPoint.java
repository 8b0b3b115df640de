package ca;

/** One GPS fix as the navigation keeps it for reports: position, time, accuracy, speed and bearing. */
public class GpsPoint {
    public double latitude;
    public double longitude;
    public long time;
    public float accuracy;
    public float speed;
    public float bearing;

    public GpsPoint() {
    }

    public GpsPoint(double latitude, double longitude, long time, float accuracy, float speed, float bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
    }

    /** "lng,lat,time,accuracy,speed,bearing", the form the cached points are logged in. */
    @Override
    public String toString() {
        return longitude + "," + latitude + "," + time + "," + accuracy + "," + speed + "," + bearing;
    }
}
