package ae0;

import android.util.SparseArray;

import rpc.RecSugSource;

/** State shared by the address pages: the rec/sug source set for a request type, if any. */
public class AddressViewState {

    private static final AddressViewState INSTANCE = new AddressViewState();

    private final SparseArray<RecSugSource> recSugSources = new SparseArray<>();

    public static AddressViewState getInstance() {
        return INSTANCE;
    }

    public synchronized RecSugSource getRecSugSource(int requestType) {
        return recSugSources.get(requestType);
    }

    public synchronized void setRecSugSource(int requestType, RecSugSource source) {
        recSugSources.put(requestType, source);
    }
}
