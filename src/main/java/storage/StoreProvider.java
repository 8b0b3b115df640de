package storage;

import android.content.Context;

import com.sdk.poibase.store.PoiStore;

/** The key-value store the location SDK keeps its caches in. */
public final class StoreProvider {

    private StoreProvider() {
    }

    public static PoiStore getStore(Context context) {
        return PoiStore.getInstance(context);
    }
}
