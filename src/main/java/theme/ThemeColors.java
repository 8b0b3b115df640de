package theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import util.DrawableUtils;

/** Theme backgrounds of the shannon capture page, under the names that page calls; drawn by DrawableUtils. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static Drawable buildSelectedBackground(String color) {
        return DrawableUtils.createThemedIconBackground(color);
    }

    public static Drawable buildPlainBackground(int color) {
        return DrawableUtils.createIconBackground(color);
    }

    public static Drawable buildGradient(String start, String end) {
        return DrawableUtils.createGradientDrawable(start, end);
    }

    public static Drawable buildBackground(String color) {
        return DrawableUtils.strokeBackground(color);
    }

    public static ColorStateList textColorOf(String color) {
        return DrawableUtils.textColor(color);
    }
}
