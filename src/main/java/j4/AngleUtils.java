package j4;

/** Differences of headings in degrees. */
public final class AngleUtils {
    private AngleUtils() {
    }

    /** a - b, brought into -180..180. */
    public static double angleDiff(double a, double b) {
        double d = (a - b) % 360.0;
        if (d > 180) d -= 360;
        if (d < -180) d += 360;
        return d;
    }

    /** How far apart two headings are: 0..180. */
    public static float angleDistance(float a, float b) {
        return (float) Math.abs(angleDiff(a, b));
    }
}
