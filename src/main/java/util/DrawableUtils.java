package util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds and text colours in a theme colour, drawn in code. Colours come as ints or as
 * "#RRGGBB" strings (an unparsable string gives black).
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.BLACK;
        }
    }

    private static float dp(float v) {
        return v * Resources.getSystem().getDisplayMetrics().density;
    }

    private static GradientDrawable fill(int c, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(c);
        d.setCornerRadius(dp(radiusDp));
        return d;
    }

    private static GradientDrawable stroke(int c, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.TRANSPARENT);
        d.setStroke(Math.round(dp(1)), c);
        d.setCornerRadius(dp(radiusDp));
        return d;
    }

    private static GradientDrawable oval(int c) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(c);
        return d;
    }

    private static GradientDrawable horizontal(int start, int end) {
        GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{start, end});
        d.setCornerRadius(dp(24));
        return d;
    }

    /** Text in the colour, half transparent while disabled. */
    public static ColorStateList textColor(int c) {
        int disabled = (c & 0x00FFFFFF) | 0x80000000;
        return new ColorStateList(new int[][]{{-android.R.attr.state_enabled}, {}}, new int[]{disabled, c});
    }

    public static ColorStateList textColor(String c) {
        return textColor(parseColor(c));
    }

    public static ColorStateList createTextColor(int c) {
        return textColor(c);
    }

    public static ColorStateList createTextColor(String c) {
        return textColor(parseColor(c));
    }

    public static Drawable createButtonBackground(int c) {
        return fill(c, 24);
    }

    public static Drawable createButtonBackground(String c) {
        return createButtonBackground(parseColor(c));
    }

    public static Drawable createColorBackground(int c) {
        return fill(c, 0);
    }

    public static Drawable createColorBackground(String c) {
        return createColorBackground(parseColor(c));
    }

    public static Drawable createIconBackground(int c) {
        return oval(c);
    }

    public static Drawable createIconBackground(String c) {
        return createIconBackground(parseColor(c));
    }

    public static Drawable createOutlineBackground(int c) {
        return stroke(c, 24);
    }

    public static Drawable createOutlineBackground(String c) {
        return createOutlineBackground(parseColor(c));
    }

    public static Drawable createThemeBackground(int c) {
        return fill(c, 24);
    }

    public static Drawable createThemeBackground(String c) {
        return createThemeBackground(parseColor(c));
    }

    public static Drawable createThemedIconBackground(int c) {
        return oval(c);
    }

    public static Drawable createThemedIconBackground(String c) {
        return createThemedIconBackground(parseColor(c));
    }

    public static Drawable highlightBackground(int c) {
        return fill(c, 8);
    }

    public static Drawable highlightBackground(String c) {
        return highlightBackground(parseColor(c));
    }

    public static Drawable plainBackground(int c) {
        return fill(c, 8);
    }

    public static Drawable plainBackground(String c) {
        return plainBackground(parseColor(c));
    }

    public static Drawable strokeBackground(int c) {
        return stroke(c, 24);
    }

    public static Drawable strokeBackground(String c) {
        return strokeBackground(parseColor(c));
    }

    public static Drawable createGradientBackground(int start, int end) {
        return horizontal(start, end);
    }

    public static Drawable createGradientBackground(String start, String end) {
        return horizontal(parseColor(start), parseColor(end));
    }

    public static Drawable createGradientDrawable(int start, int end) {
        return horizontal(start, end);
    }

    public static Drawable createGradientDrawable(String start, String end) {
        return horizontal(parseColor(start), parseColor(end));
    }

    public static Drawable gradient(int start, int end) {
        return horizontal(start, end);
    }

    public static Drawable gradient(String start, String end) {
        return horizontal(parseColor(start), parseColor(end));
    }
}
