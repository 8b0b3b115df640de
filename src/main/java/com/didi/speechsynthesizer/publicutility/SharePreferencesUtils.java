package com.didi.speechsynthesizer.publicutility;

import android.content.Context;
import android.content.SharedPreferences;

/** The synthesizer's persisted values: native engine handle and statistics upload times. */
public class SharePreferencesUtils {

    private static final String NAME = "speech_synthesizer";
    private static final String KEY_TTS_HANDLE = "tts_handle";
    private static final String KEY_LAST_UPLOAD_STAT_TIME = "last_upload_stat_time";
    private static final String KEY_LAST_REQUEST_STAT_TIME = "last_request_stat_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getTTsHandle(Context context) {
        return prefs(context).getLong(KEY_TTS_HANDLE, 0L);
    }

    public static void setTTsHandle(Context context, long handle) {
        prefs(context).edit().putLong(KEY_TTS_HANDLE, handle).apply();
    }

    public static long getLastUploadStatTime(Context context) {
        return prefs(context).getLong(KEY_LAST_UPLOAD_STAT_TIME, 0L);
    }

    public static void setLastUploadStatTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_UPLOAD_STAT_TIME, time).apply();
    }

    public static long getLastRequestStatTime(Context context) {
        return prefs(context).getLong(KEY_LAST_REQUEST_STAT_TIME, 0L);
    }

    public static void setLastRequestStatTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_REQUEST_STAT_TIME, time).apply();
    }
}
