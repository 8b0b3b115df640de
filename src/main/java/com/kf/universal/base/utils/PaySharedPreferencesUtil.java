package com.kf.universal.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 该类提供SharedPreferences的读写操作
 */
public class PaySharedPreferencesUtil {

    /**
     * Cached after the first call; every method uses the Context of that first call only to load
     * it and ignores it afterwards.
     */
    public static SharedPreferences sharedPreferences;

    public static String preferenceName = "payment";

    public static int getInt(Context context, String key, int defValue) {
        // Two threads may both see null here; each gets the same named preferences, so either
        // assignment gives the same file.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defValue);
    }


    public static void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        // apply() writes to memory at once and to disk asynchronously, so a read right after sees
        // the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }


    public static String getString(Context context, String key, String defVal) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key, defVal);
    }

    public static void remove(Context context, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().remove(key).apply();
    }


    public static void putStringSet(Context context, String key, Set<String> value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }

        // The stored set should not be changed afterwards, because SharedPreferences may keep the
        // same instance.
        sharedPreferences.edit().putStringSet(key, value).apply();
    }


    public static void putInt(Context context, String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).apply();
    }


    public static Set<String> getStringSet(Context context, String key, Set<String> defVal) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        }
        // The returned set must not be modified; copy it before editing.
        return sharedPreferences.getStringSet(key, defVal);
    }

}
