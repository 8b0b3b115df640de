package ag;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import util.DrawableUtils;

/** Colours given as "#RRGGBB" / "#AARRGGBB" strings. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour of the string, or fallback when it is empty or not a colour. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int parseColorOrDefault(String color, int fallback) {
        return parseColor(color, fallback);
    }

    /** A rounded left-to-right gradient between the two colours. */
    public static Drawable createGradient(String startColor, String endColor) {
        return DrawableUtils.createGradientBackground(startColor, endColor);
    }
}
