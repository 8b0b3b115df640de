package util;

public class MathUtils {
    /**
     * Mean Earth radius in metres.
     */
    public static final double EARTH_RADIUS = 6371009.0d;

    /**
     * Inverse of haversine: for d = 1 the result is pi.
     */
    public static double inverseHaversine(double d) {
        return Math.asin(Math.sqrt(d)) * 2.0d;
    }

    public static double haversine(double d) {
        double sin = Math.sin(d * 0.5d);
        return sin * sin;
    }

    /**
     * Inverse of mercatorY; both work in radians.
     */
    public static double mercatorToLatitude(double d) {
        return (Math.atan(Math.exp(d)) * 2.0d) - 1.5707963267948966d;
    }

    public static double mercatorY(double d) {
        return Math.log(Math.tan((d * 0.5d) + 0.7853981633974483d));
    }

    public static double wrapToRange(double d, double d2, double d3) {
        // Values already in [d2, d3) are returned unchanged; others wrap into it, e.g. (190, -180,
        // 180) gives -170.
        return (!(d >= d2) || !(d < d3)) ? floorMod(d - d2, d3 - d2) + d2 : d;
    }

    /**
     * Adding d2 before the second modulo keeps the result non-negative for negative d when d2 is
     * positive.
     */
    public static double floorMod(double d, double d2) {
        return ((d % d2) + d2) % d2;
    }

    public static double halfSquareArc(double d) {
        double d2 = d * d;
        // Same value as (1 - sqrt(1 - d*d)) / 2, written to avoid losing precision when d is
        // small.
        return d2 / (Math.sqrt(1.0d - d2) + 1.0d) * 0.5d;
    }

    public static double sinFromHaversine(double d) {
        return Math.sqrt((1.0d - d) * d) * 2.0d;
    }

    public static double clamp(double d, double d2, double d3) {
        return d < d2 ? d2 : d > d3 ? d3 : d;
    }

    public static double greatCircleHaversine(double d, double d2, double d3) {
        // Haversine of the angle between two points, given their latitudes d and d2 and the
        // longitude difference d3.
        return haversine(d - d2) + haversine(d3) * Math.cos(d) * Math.cos(d2);
    }

    public static double haversineBetween(double d, double d2) {
        double sqrt = Math.sqrt((1.0d - d) * d);
        double sqrt2 = Math.sqrt((1.0d - d2) * d2);
        return (sqrt + sqrt2 - ((sqrt * d2) + (sqrt2 * d)) * 2.0d) * 2.0d;
    }

    public static boolean almostEqual(double d, double d2) {
        return Math.abs(d - d2) < 1.0E-6d;
    }
}
