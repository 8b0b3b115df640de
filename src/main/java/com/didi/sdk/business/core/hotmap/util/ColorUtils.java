package com.didi.sdk.business.core.hotmap.util;

import android.graphics.Color;

public final class ColorUtils {

    public static int withAlpha(String color, float alpha) {
        return withAlpha(Color.parseColor(color), alpha);
    }

    /**
     * 对给定颜色通道应用透明度
     *
     * @param color 具体颜色
     * @param alpha 0..1f alpha通道
     */
    public static int withAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Scales the 0..1 alpha to 0..255 and clamps out-of-range input, so 0.5f gives 127 and
        // 1.5f gives 255.
        int a = (int) (ALPHA_MAX * alpha);
        if (a < 0) {
            a = 0;
        } else if (a > ALPHA_MAX) {
            a = ALPHA_MAX;
        }
        return Color.argb(a, red, green, blue);
    }
    public static final int ALPHA_MAX = 255;
}
