package storage;

/** Names of the stores registered with StoreConfig. */
public interface StoreNameProvider {
    String[] getStoreNames();
}
