package k60;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The domain-suffix store: one SharedPreferences file. */
public final class SuffixPreferences {
    public static final String FILE = "global_domain_service";

    private SuffixPreferences() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value of the key, or defaultValue when none is stored. */
    public static Object get(Context context, String key, Object defaultValue) {
        Map<String, ?> all = prefs(context).getAll();
        return all.containsKey(key) ? all.get(key) : defaultValue;
    }

    /** Stores a String, Integer, Long, Float or Boolean; false for any other value or a failed write. */
    public static boolean put(Context context, String key, Object value) {
        SharedPreferences.Editor e = prefs(context).edit();
        if (value instanceof String) {
            e.putString(key, (String) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else {
            return false;
        }
        return e.commit();
    }
}
