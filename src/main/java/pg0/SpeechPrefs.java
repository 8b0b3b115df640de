package pg0;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in one app-private SharedPreferences file.
 */
public final class SpeechPrefs {

    public static final String SETTING_NAME = "dd_speech_setting";
    /**
     * The preferences file name is the lowercase MD5 hex of SETTING_NAME, not the plain name.
     */
    public static final String PREFS_NAME = CryptoUtil.md5(SETTING_NAME.getBytes(), false);

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, so a failed write is not reported to the
        // caller.
        preferences.edit().putInt(key, value).apply();
    }

    public static void putString2(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }
}
