package storage;

/** Process-wide store settings: which store names are registered. */
public final class StoreConfig {

    private static final StoreConfig INSTANCE = new StoreConfig();

    private volatile StoreNameProvider storeNameProvider;

    private StoreConfig() {
    }

    public static StoreConfig getInstance() {
        return INSTANCE;
    }

    public StoreNameProvider getStoreNameProvider() {
        return storeNameProvider;
    }

    public void setStoreNameProvider(StoreNameProvider provider) {
        storeNameProvider = provider;
    }
}
