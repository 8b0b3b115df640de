package md;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign pages' stored parameters ("sign_params": the token, the trip's city, ...), which the
 * page that opens the sign flow leaves for the sign requests.
 */
public final class SignPageLauncher {
    public static final String PREFS = "sign_params";

    private SignPageLauncher() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One stored parameter, or null. */
    public static Object getValue(Context context, String key) {
        return prefs(context).getAll().get(key);
    }

    public static String getStoredString(Context context, String key) {
        Object value = getValue(context, key);
        return value == null ? null : String.valueOf(value);
    }

    /** A new map of all stored parameters, the base of every sign request. */
    public static HashMap<String, Object> getBaseParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        return params;
    }
}
