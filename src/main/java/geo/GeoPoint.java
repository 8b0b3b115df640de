package geo;

/** A point in projected coordinates (Web Mercator metres: latitude is y, longitude is x). */
public class GeoPoint {
    public double latitude;
    public double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
