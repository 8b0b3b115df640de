package go;

import java.text.DecimalFormat;

/**
 * Divides rate * zoomLevel by the Mercator metres per degree at the given latitude,
 * rounded to four decimals when formatting succeeds.
 */
public class MapScaleCalculator {

    public static final int DEGREES_HALF_TURN = 180;
    public static final double EARTH_CIRCUMFERENCE = 20037508.34;

    /**
     * Example: rate 1, zoomLevel 100, latitude 0 gives 100 / 111319.49 ≈ 0.0009. If DecimalFormat
     * output cannot be parsed back, the unrounded value is returned.
     */
    public static double calculate(float rate, double zoomLevel, double latitude) {
        double result = rate * zoomLevel / (Math.cos(latitude * Math.PI / DEGREES_HALF_TURN) * EARTH_CIRCUMFERENCE / DEGREES_HALF_TURN);
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#.0000");
            String strResult = decimalFormat.format(result);
            // Double.valueOf throws NumberFormatException if the formatted string uses a locale
            // decimal separator other than '.', which drops through to the unrounded result.
            result = Double.valueOf(strResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
