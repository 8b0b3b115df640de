package i1;

/** Geometry of the virtual-link builder, on lon/lat degrees and meters. */
public final class GeoMath {

    private GeoMath() {
    }

    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        return GeoUtils.getDistance(lon1, lat1, lon2, lat2);
    }

    /** Bearing from the first point to the second, degrees clockwise from north in [0, 360). */
    public static double bearing(double lon1, double lat1, double lon2, double lat2) {
        return GeoUtils.getBearing(lon1, lat1, lon2, lat2);
    }

    /** Signed turn from bearing a to bearing b, in (-180, 180]: positive turns clockwise. */
    public static double bearingChange(double a, double b) {
        double d = (b - a) % 360;
        if (d > 180) {
            d -= 360;
        } else if (d <= -180) {
            d += 360;
        }
        return d;
    }

    /** The smaller angle between two bearings, in [0, 180]. */
    public static double angleDifference(double a, double b) {
        return GeoUtils.getAngleDiff(a, b);
    }

    /** The point dx meters east and dy meters north of lon/lat, as {lon, lat}. */
    public static double[] offset(double lon, double lat, double dx, double dy) {
        double dLat = Math.toDegrees(dy / GeoUtils.EARTH_RADIUS);
        double dLon = Math.toDegrees(dx / (GeoUtils.EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        return new double[]{lon + dLon, lat + dLat};
    }
}
