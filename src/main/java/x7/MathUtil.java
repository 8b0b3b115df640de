package x7;

/**
 * Floating-point comparison for coordinates.
 */
public final class MathUtil {
    /** Coordinates closer than this (in degrees) count as equal. */
    private static final double EPSILON = 1e-6;

    private MathUtil() {}

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
