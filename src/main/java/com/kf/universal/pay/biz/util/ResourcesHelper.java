package com.kf.universal.pay.biz.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * 对Resources封装
 */
public class ResourcesHelper {

    /**
     * Every accessor here goes through context.getResources(), so values follow that context's
     * current configuration, such as locale, density and night mode.
     */
    public static int getInteger(Context context, int intResId) {
        return context.getResources().getInteger(intResId);
    }

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        // getColorStateList(int) with no theme argument does not resolve theme attributes inside
        // the color state list.
        return context.getResources().getColorStateList(colorResId);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getStringWithArgs(Context context, int formatResId, String arg) {
        return context.getResources().getString(formatResId, arg);
    }

    public static String getStringWithIntArgs(Context context, int formatResId, int arg1, int arg2) {
        return context.getResources().getString(formatResId, arg1, arg2);
    }

    public static String[] getStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }

    /**
     * The returned parser holds an open resource; the caller owns it and should close it after
     * parsing.
     */
    public static android.content.res.XmlResourceParser getXmlParser(Context context, int id) {
        return context.getResources().getXml(id);
    }

    /**
     * getColor(int) with no theme argument returns the raw color, so theme attribute references
     * are not resolved.
     */
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Rounds the dimension to whole pixels, and a nonzero size never becomes 0; for example, 0.4px
     * becomes 1.
     */
    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static Configuration getConfiguration(Context context) {
        return context.getResources().getConfiguration();
    }

    public static int[] getIntArray(Context context, int id) {
        return context.getResources().getIntArray(id);
    }

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * No theme is passed, so a drawable that uses theme attributes is loaded without the context's
     * theme.
     */
    public static Drawable getDrawable(Context context, int id) {
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(id);
        return drawable;
    }

    public static int getPixelSize(Context context, int id) {
        Resources res = context.getResources();
        int value = res.getDimensionPixelSize(id);
        return value;
    }
    
    /**
     * Unlike getPixelSize, this keeps the fractional pixel value, for example 1.5 at a 1.5x
     * density for 1dp.
     */
    public static float getDimension(Context context, int id) {
        Resources res = context.getResources();
        float value = res.getDimension(id);
        return value;
    }
}
