package requestcache;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.Set;

import codec.StringCodec;
import common.CollectionUtil;
import payload.PayloadItem;
import requeststore.RequestStore;
import requeststore.RequestStoreImpl;
import utils.KeyUtil;
import utils.LogUtil;
import q50.SecurityTrackerKv;

public class RequestCacheImpl implements RequestCache {

    public static final String TAG = "CacheManager";

    public final RequestStore requestStore;
    public final Gson gson;

    public RequestCacheImpl() {
        this.requestStore = RequestStoreImpl.getInstance();
        this.gson = new Gson();
    }

    /**
     * The holder creates the single instance on first use of getInstance.
     */
    public static final class Holder {
        public static final RequestCacheImpl INSTANCE = new RequestCacheImpl();

        public static RequestCacheImpl getInstance() {
            return INSTANCE;
        }
    }

    public static RequestCache getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void updateRequest(Request request) {
        if (request == null) {
            return;
        }
        LogUtil.log(TAG, "updateRequest, api: " + request.api);
        requestStore.updateRequest(request);
    }

    @Override
    public void queryRequests(BaseRequest request, RequestStore.QueryCallback callback) {
        if (request == null || callback == null) {
            return;
        }
        requestStore.queryRequests(request.getRequestId(), callback);
    }

    @Override
    public void deleteRequest(Request request) {
        if (request == null) {
            return;
        }
        LogUtil.log(TAG, "deleteRequest, api: " + request.api);
        requestStore.deleteRequest(request);
        // keyNames is a comma-separated list written by saveRequestWithData; each stored value is
        // keyed by createTime joined with the name, so removal rebuilds the same key.
        if (!TextUtils.isEmpty(request.keyNames)) {
            String[] keys = request.keyNames.split(",");
            for (String key : keys) {
                // Empty names coming from stray commas are skipped.
                if (!TextUtils.isEmpty(key)) {
                    String kkey = KeyUtil.makeKey(request.createTime + key);
                    SecurityTrackerKv.remove(kkey);
                    LogUtil.log(TAG, "KV remove, key: " + kkey);
                }
            }
        }
    }

    @Override
    public void deleteRequests(BaseRequest request) {
        if (request == null) {
            return;
        }
        // Every row matching the request id is deleted one at a time, so each row's stored values
        // are removed as well.
        requestStore.queryRequests(request.getRequestId(), new RequestStore.QueryCallback() {
            @Override
            public void onSuccess(List<Request> requests) {
                if (CollectionUtil.isEmpty(requests)) {
                    return;
                }

                for (Request r : requests) {
                    deleteRequest(r);
                }
            }
        });
    }

    @Override
    public void saveRequestWithData(BaseRequest request, Map<String, PayloadItem> multiData) {
        if (request == null) {
            return;
        }
        LogUtil.log(TAG, "insertRequest, api: " + request.getApi());
        Request r = new Request();
        r.createTime = request.createTime;
        r.api = request.getApi();
        r.json = StringCodec.encode(gson.toJson(request));
        r.requestId = request.getRequestId();
        r.priority = request.getPriority();
        // A newly saved request always starts with no retries used.
        r.retryCount = 0;
        r.maxRetryCount = request.getMaxRetryCount();
        r.retryInterval = request.getRetryInterval();
        if (multiData != null && !multiData.isEmpty()) {
            final Set<Map.Entry<String, PayloadItem>> entries = multiData.entrySet();
            int index = 0;
            for (Map.Entry<String, PayloadItem> entry : entries) {
                String key = entry.getKey();
                PayloadItem value = entry.getValue();
                // Entries with an empty key, a null value or null data are skipped and do not
                // advance the index.
                if (!TextUtils.isEmpty(key) && value != null && value.getData() != null) {
                    // 保存Key
                    String kkey = KeyUtil.makeKey(r.createTime + key);
                    SecurityTrackerKv.put(kkey, value.getData());
                    LogUtil.log(TAG, "KV put, key: " + kkey);
                    // A comma goes before every entry after the first, in both keyNames and
                    // fileNames, so the two lists stay aligned by position even when an entry has
                    // no file path.
                    if (index > 0) {
                        r.keyNames += ",";
                        r.fileNames += ",";
                    }
                    r.keyNames += key;

                    // Sp有key，Value是文件
                    String filePath = value.getFilePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        r.fileNames += filePath;
                    }
                    index++;
                }
            }
        }
        requestStore.insertRequest(r);
    }

    @Override
    public void queryRequestById(int requestId, RequestStore.QueryCallback callback) {
        // Ids of zero or less, or a missing callback, are ignored and the callback is never
        // called.
        if (requestId <= 0 || callback == null) {
            return;
        }
        requestStore.queryRequestById(requestId, callback);
    }

    @Override
    public void saveRequest(BaseRequest request) {
        saveRequestWithData(request, null);
    }

    @Override
    public void init(Context context) {
        requestStore.init(context);
    }
}
