package util;

public class ParseUtil {

    /**
     * Falls back to 0, so a failed parse looks the same as a real "0".
     */
    public static int parseInt(String source) {
        return parseInt(source, 0);
    }

    public static long parseLong(String source) {
        return parseLong(source, 0);
    }

    public static double parseDouble(String source) {
        return parseDouble(source, 0);
    }

    /**
     * Null, blank or out-of-range input yields defaultValue in release builds and throws in debug
     * builds.
     */
    public static int parseInt(String source, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.parseInt(source);
        } catch (RuntimeException e) {
            ErrorUtil.throwIfDebug(e);
        }
        return value;
    }

    public static long parseLong(String source, long defaultValue) {
        long value = defaultValue;
        try {
            value = Long.parseLong(source);
        } catch (RuntimeException e) {
            ErrorUtil.throwIfDebug(e);
        }
        return value;
    }

    public static double parseDouble(String source, double defaultValue) {
        double value = defaultValue;
        try {
            // Accepts forms like "NaN", "Infinity" and surrounding spaces, which the integer
            // parsers reject.
            value = Double.parseDouble(source);
        } catch (RuntimeException e) {
            ErrorUtil.throwIfDebug(e);
        }
        return value;
    }

    public static float parseFloat(String f) {
        return parseFloatOrDefault(f, 0.0f);
    }

    public static float parseFloatOrDefault(String f, float defaultValue) {
        float value = defaultValue;
        try {
            value = Float.parseFloat(f);
        } catch (RuntimeException e) {
            ErrorUtil.throwIfDebug(e);
        }
        return value;
    }
}
