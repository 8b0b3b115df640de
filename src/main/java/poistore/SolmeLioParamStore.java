package poistore;

import android.content.Context;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.store.PoiStore;

/** Keeps the last POI select param the app set (as JSON in the POI store; callbacks are not kept). */
public class SolmeLioParamStore {

    public static final String KEY = "solmelio_param";

    private static SolmeLioParamStore instance;

    private final PoiStore store;

    private SolmeLioParamStore(Context context) {
        store = PoiStore.getInstance(context.getApplicationContext());
    }

    public static synchronized SolmeLioParamStore getInstance(Context context) {
        if (instance == null) {
            instance = new SolmeLioParamStore(context);
        }
        return instance;
    }

    public void save(PoiSelectParam<?, ?> param) {
        if (param == null) {
            store.remove(KEY);
        } else {
            store.putObject(KEY, param);
        }
    }
}
