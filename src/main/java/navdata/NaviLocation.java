package navdata;

/** A location as the driver navigation takes it: position, bearing (degrees), speed (m/s), accuracy (m), time. */
public class NaviLocation {
    public double latitude;
    public double longitude;
    public float bearing;
    public float speed;
    public float accuracy;
    public long time;

    public NaviLocation() {
    }

    public NaviLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
