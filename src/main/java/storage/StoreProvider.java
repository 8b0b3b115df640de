package storage;

import android.content.Context;

import com.sdk.poibase.store.PoiStore;

/**
 * The key-value store the location SDK keeps its caches in: the "didimap" store files of the given
 * context (its own instance, so the SDK never holds the context another user of PoiStore set up).
 */
public final class StoreProvider {

    private StoreProvider() {
    }

    public static PoiStore getStore(Context context) {
        return new PoiStore(context.getApplicationContext());
    }
}
