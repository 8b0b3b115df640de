package navutils;

/** Comparisons of coordinates in degrees. */
public final class CoordinateUtils {
    public static final double EPSILON = 1e-7;

    private CoordinateUtils() {
    }

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
