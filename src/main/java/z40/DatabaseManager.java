package z40;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

/**
 * Callback-based access to the cached Request store; calls return at once and results arrive later
 * through Callback.
 */
public interface DatabaseManager {

    interface Callback {
        void onSuccess(List<Request> requests);
    }

    void init(Context context);

    void insertRequest(Request request);

    void deleteRequestById(String requestId);

    void getRequestById(String requestId, Callback callback);

    void deleteRequest(Request request);

    void updateRequest(Request request);

    void getAllRequests(Callback callback);

    void getTopRequests(int num, Callback callback);
}
