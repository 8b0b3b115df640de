package util;

public class MathUtils {
    /**
     * Mean Earth radius in metres.
     */
    public static final double EARTH_RADIUS = 6371009.0d;

    /**
     * Inverse of haversine: for hav = 1 the result is pi.
     */
    public static double inverseHaversine(double hav) {
        return Math.asin(Math.sqrt(hav)) * 2.0d;
    }

    public static double haversine(double angle) {
        double sin = Math.sin(angle * 0.5d);
        return sin * sin;
    }

    /**
     * Inverse of mercatorY; both work in radians.
     */
    public static double mercatorToLatitude(double y) {
        return (Math.atan(Math.exp(y)) * 2.0d) - 1.5707963267948966d;
    }

    public static double mercatorY(double latitude) {
        return Math.log(Math.tan((latitude * 0.5d) + 0.7853981633974483d));
    }

    public static double wrapToRange(double value, double min, double max) {
        // Values already in [min, max) are returned unchanged; others wrap into it, e.g.
        // (190, -180, 180) gives -170.
        return (!(value >= min) || !(value < max)) ? floorMod(value - min, max - min) + min : value;
    }

    /**
     * Adding modulus before the second modulo keeps the result non-negative for a negative value
     * when modulus is positive.
     */
    public static double floorMod(double value, double modulus) {
        return ((value % modulus) + modulus) % modulus;
    }

    public static double halfSquareArc(double x) {
        double xSquared = x * x;
        // Same value as (1 - sqrt(1 - x*x)) / 2, written to avoid losing precision when x is
        // small.
        return xSquared / (Math.sqrt(1.0d - xSquared) + 1.0d) * 0.5d;
    }

    public static double sinFromHaversine(double hav) {
        return Math.sqrt((1.0d - hav) * hav) * 2.0d;
    }

    public static double clamp(double value, double min, double max) {
        return value < min ? min : value > max ? max : value;
    }

    public static double greatCircleHaversine(double lat1, double lat2, double deltaLng) {
        // Haversine of the angle between two points, given their latitudes lat1 and lat2 and the
        // longitude difference deltaLng.
        return haversine(lat1 - lat2) + haversine(deltaLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    public static double haversineBetween(double hav1, double hav2) {
        double sqrt = Math.sqrt((1.0d - hav1) * hav1);
        double sqrt2 = Math.sqrt((1.0d - hav2) * hav2);
        return (sqrt + sqrt2 - ((sqrt * hav2) + (sqrt2 * hav1)) * 2.0d) * 2.0d;
    }

    public static boolean almostEqual(double a, double b) {
        return Math.abs(a - b) < 1.0E-6d;
    }
}
