package com.peltelin.driver.util;

import android.graphics.drawable.Drawable;

/**
 * Holds one app icon.
 */
public class AppIconHolder {
    // 应用图标
    public Drawable appIcon;
}
