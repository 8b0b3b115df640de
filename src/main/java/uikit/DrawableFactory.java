package uikit;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import util.DrawableUtils;

/** Theme backgrounds of the landscape capture view, under the names that view calls; drawn by DrawableUtils. */
public final class DrawableFactory {
    private DrawableFactory() {
    }

    public static Drawable createActiveBackground(String color) {
        return DrawableUtils.createThemedIconBackground(color);
    }

    public static Drawable createInactiveBackground(int color) {
        return DrawableUtils.createIconBackground(color);
    }

    public static Drawable createGradient(String start, String end) {
        return DrawableUtils.createGradientDrawable(start, end);
    }

    public static Drawable createBorder(String color) {
        return DrawableUtils.strokeBackground(color);
    }

    public static ColorStateList createTextColor(String color) {
        return DrawableUtils.textColor(color);
    }
}
