package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppContextProvider;

/** A named key-value store kept in the app's SharedPreferences file of the same name. */
public final class KeyValueStore {
    private final String name;

    private KeyValueStore(String name) {
        this.name = name;
    }

    public static KeyValueStore open(String name) {
        return new KeyValueStore(name);
    }

    private SharedPreferences prefs() {
        Context context = AppContextProvider.getInstance().getAppContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Written at once (commit); a no-op before the app context is set. */
    public void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).commit();
        }
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getString(key, defaultValue);
    }
}
