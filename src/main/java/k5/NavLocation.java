package k5;

/** A location as the navigation takes it: position, direction (degrees), speed (m/s) and status (2: usable). */
public class NavLocation {
    public double latitude;
    public double longitude;
    public float direction;
    public double speed;
    public int status;

    public void copyFrom(NavLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        direction = other.direction;
        speed = other.speed;
        status = other.status;
    }

    @Override
    public String toString() {
        return "NavLocation{" + latitude + "," + longitude + ", dir=" + direction + ", speed=" + speed + ", status=" + status + "}";
    }
}
