package geo;

/** A projected point (Web Mercator metres) that a converter fills in place. */
public class Coordinate extends GeoPoint {
    public Coordinate() {
        super(0, 0);
    }
}
