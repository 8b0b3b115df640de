package ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import util.DrawableUtils;

/** Theme backgrounds of the transport capture page, under the names that page calls; drawn by DrawableUtils. */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable activeIconBackground(String color) {
        return DrawableUtils.createThemedIconBackground(color);
    }

    public static Drawable iconBackground(int color) {
        return DrawableUtils.createIconBackground(color);
    }

    public static Drawable gradientBackground(String start, String end) {
        return DrawableUtils.createGradientDrawable(start, end);
    }

    public static Drawable strokeBackground(String color) {
        return DrawableUtils.strokeBackground(color);
    }

    public static ColorStateList textColor(String color) {
        return DrawableUtils.textColor(color);
    }
}
