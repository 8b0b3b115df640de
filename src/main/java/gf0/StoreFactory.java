package gf0;

import android.content.Context;

import com.sdk.poibase.store.KeyValueStore;
import com.sdk.poibase.store.PoiStore;

/** The key-value store of the home/company cache: the POI store of the app. */
public final class StoreFactory {

    private StoreFactory() {
    }

    public static KeyValueStore getStore(Context context) {
        final PoiStore store = PoiStore.getInstance(context);
        return new KeyValueStore() {
            @Override
            public String getString(String key, String defaultValue) {
                return store.getString(key, defaultValue);
            }

            @Override
            public void putString(String key, String value) {
                store.putString(key, value);
            }

            @Override
            public int getInt(String key, int defaultValue) {
                return store.getIntValue(key, defaultValue);
            }

            @Override
            public void putInt(String key, int value) {
                store.putInt(key, value);
            }

            @Override
            public boolean getBoolean(String key, boolean defaultValue) {
                return store.getBooleanValue(key, defaultValue);
            }

            @Override
            public void putBoolean(String key, boolean value) {
                store.putBoolean(key, value);
            }

            @Override
            public void remove(String key) {
                store.remove(key);
            }
        };
    }
}
