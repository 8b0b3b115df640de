package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

import androidx.annotation.StringRes;

import java.io.InputStream;
import java.nio.charset.Charset;

import app.AppContext;

public class ScreenUtil {
    /**
     * Taken once from the system resources at class load, so the values stay as they were then and
     * reflect the whole display rather than any one window.
     */
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public ScreenUtil() {
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static float getDensity() {
        return displayMetrics.density;
    }

    /**
     * Truncates toward zero, so 1.5dp at density 2.625 gives 3.9375 and returns 3.
     */
    public static int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    /**
     * Rounds to nearest, so 100px at density 2.625 gives 38.095 and returns 38; a round trip
     * through dpToPx need not return the start value.
     */
    public static int pxToDp(int pxValue) {
        return Math.round(((float) pxValue) / getDensity());
    }

    /**
     * Scales by the system font scale as well as density, then truncates like dpToPx.
     */
    public static int spToPx(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
    }

    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    /**
     * Square and undefined orientations both count as not portrait.
     */
    public static boolean isPortrait(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Returns one of the Surface rotation constants for the window's default display, not degrees.
     */
    public static int getRotation(Window window) {
        return window.getWindowManager()
                .getDefaultDisplay()
                .getRotation();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    public static String getString(@StringRes int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    /**
     * Returns null when opening or reading fails; the error goes to ExceptionHandler instead of
     * the caller.
     */
    public static String readRawResourceAsString(int resourceId) {
        InputStream ins = null;
        String value = null;
        try {
            ins = getResources().openRawResource(resourceId);
            value = IOUtils.toString(ins, Charset.forName("UTF-8"));
        } catch (Exception e) {
            ExceptionHandler.catchException(e);
        } finally {
            // Runs even when opening failed and ins is still null.
            IOUtils.closeQuietly(ins);
        }
        return value;
    }
}
