package address;

import android.content.Context;

import com.sdk.poibase.store.PoiStore;

import java.util.ArrayList;
import java.util.Collections;

import storage.StoreConfig;
import storage.StoreNameProvider;

/**
 * Registers this module's store name with the shared store config before handing out the store.
 */
public class AddressStoreHelper {

    public static final String STORE_NAME = "didimap_address";

    /**
     * 将地址存储名登记到存储名列表后，返回存储实例
     */
    public static PoiStore getStore(Context context) {
        StoreNameProvider existed = StoreConfig.getInstance().getStoreNameProvider();
        ArrayList<String> names = new ArrayList<>();
        // Keeps names already registered by others, so adding ours does not drop theirs.
        if (existed != null) {
            Collections.addAll(names, StoreConfig.getInstance().getStoreNameProvider().getStoreNames());
        }
        // The provider is replaced only when our name is missing, so repeat calls leave the config
        // unchanged.
        if (!names.contains(STORE_NAME)) {
            names.add(STORE_NAME);
            // The anonymous provider captures the names list; its array is built on each call to
            // getStoreNames.
            StoreConfig.getInstance().setStoreNameProvider(new StoreNameProvider() {
                @Override
                public String[] getStoreNames() {
                    return names.toArray(new String[names.size()]);
                }
            });
        }
        return PoiStore.getInstance(context);
    }
}
