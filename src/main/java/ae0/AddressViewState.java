package ae0;

import android.util.SparseArray;

import net.AddressRequester;
import rpc.RecSugSource;

/**
 * State shared by the address pages: the rec/sug source set for a request type of the sug page, and the requester
 * and title (sent as the request's extend params) set for a request id of the address page.
 */
public class AddressViewState {

    private static final AddressViewState INSTANCE = new AddressViewState();

    private final SparseArray<RecSugSource> recSugSources = new SparseArray<>();
    private final SparseArray<AddressRequester> requesters = new SparseArray<>();
    private final SparseArray<String> titles = new SparseArray<>();

    public static AddressViewState getInstance() {
        return INSTANCE;
    }

    public synchronized RecSugSource getRecSugSource(int requestType) {
        return recSugSources.get(requestType);
    }

    public synchronized void setRecSugSource(int requestType, RecSugSource source) {
        recSugSources.put(requestType, source);
    }

    public synchronized AddressRequester getRequester(int requestId) {
        return requesters.get(requestId);
    }

    public synchronized String getTitle(int requestId) {
        return titles.get(requestId);
    }

    public synchronized void setRequester(int requestId, AddressRequester requester, String title) {
        requesters.put(requestId, requester);
        titles.put(requestId, title);
    }
}
