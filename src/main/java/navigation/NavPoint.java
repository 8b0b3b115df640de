package navigation;

/** A route end point: latitude and longitude in degrees. */
public class NavPoint {
    public double latitude;
    public double longitude;

    @Override
    public String toString() {
        return "NavPoint{" + latitude + "," + longitude + "}";
    }
}
