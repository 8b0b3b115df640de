package requestcache;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

import java.util.Map;

import payload.PayloadItem;
import requeststore.RequestStore;

/**
 * Stores outgoing requests together with optional payloads so they can be queried again and
 * removed later.
 */
public interface RequestCache {

    void init(Context context);

    void updateRequest(Request request);

    void deleteRequest(Request request);

    void deleteRequests(BaseRequest request);

    void saveRequest(BaseRequest request);

    void saveRequestWithData(BaseRequest request, Map<String, PayloadItem> multiData);

    void queryRequests(BaseRequest request, RequestStore.QueryCallback callback);

    /**
     * Request ids of zero or less are ignored in the implementation.
     */
    void queryRequestById(int requestId, RequestStore.QueryCallback callback);
}
