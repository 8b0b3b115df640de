package ny;

import android.content.Context;
import android.content.SharedPreferences;

/** The monitor's settings kept from one run to the next (prefs "runtime_monitor"); each put is saved. */
public final class PrefsHelper {

    public static final String NAME = "runtime_monitor";

    private static volatile PrefsHelper instance;

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PrefsHelper getPrefs(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** Writes what was put so far to storage now. */
    public boolean commit() {
        return prefs.edit().commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
