package com.didi.sdk.business.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/** The app's theme colour: one set by the brand at run time, else the accent colour of the app theme. */
public final class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private Integer themeColor;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setThemeColor(Integer color) {
        themeColor = color;
    }

    /** True while no brand colour is set. */
    public synchronized boolean isDefaultTheme() {
        return themeColor == null;
    }

    public synchronized int getThemeColor() {
        if (themeColor != null) {
            return themeColor;
        }
        Context c = BusinessContext.getInstance().getAppContext();
        if (c == null) {
            return Color.BLACK;
        }
        TypedArray a = c.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }
}
