package data;

import android.content.Context;
import android.content.SharedPreferences;

/** The upgrade SDK's saved values (last task, ignored time, old package path). */
public class UpgradePrefs {

    public static volatile UpgradePrefs instance;

    public final SharedPreferences sp;

    public UpgradePrefs(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("upgrade_sdk", Context.MODE_PRIVATE);
    }

    public static UpgradePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (UpgradePrefs.class) {
                if (instance == null) {
                    instance = new UpgradePrefs(context);
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
