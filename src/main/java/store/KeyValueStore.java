package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.AppHolder;

/** A named key-value store kept in the application's SharedPreferences file of that name. */
public final class KeyValueStore {

    private final SharedPreferences prefs;

    private KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Opens the store of this name in the application's context. */
    public static KeyValueStore open(String name) {
        Context context = AppHolder.getInstance().getAppContext();
        return new KeyValueStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
