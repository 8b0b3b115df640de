package com.peltelin.driver.util;

/** Screen size for dialogs that fill the screen width. */
public final class ScaleUtils {

    private ScaleUtils() {
    }

    public static int getScreenWidth() {
        return ScreenScaleUtil.getScreenWidth();
    }
}
