package w90;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps at most one pending request handle per request type; a request without a type is stored
 * under NO_REQUEST_TYPE.
 */
public class MessageBoxApi {
    public static final Map<Integer, Object> requests = new ConcurrentHashMap<>();
    public static final int NO_REQUEST_TYPE = -1;

    public static void cancelRequest(int requestType) {
        Object response = requests.remove(requestType);
        if (response != null) {
            NetRequestManager.getInstance().cancel(response);
        }
    }

    public static void removeRequest(int requestType, @Nullable String requestId) {
        Object response = requests.get(requestType);
        if (response != null && response.equals(requestId)) {
            requests.remove(requestType, response);
        }
    }

    public static void clearRequest(int requestType, String requestId) {
        removeRequest(requestType, requestId);
    }

    /**
     * Any pending request of the same type is cancelled before the new one is sent, so only the
     * latest page request for that type can still deliver a result.
     */
    public static void requestMessageBox(Context context, @Nullable final Integer requestType, int pageNo, int pageSize, NetRequestCallback<PagerInfo> callback) {
        final int requestKey = requestType != null ? requestType : NO_REQUEST_TYPE;
        cancelRequest(requestKey);

        NetParam.Builder builder = new NetParam.Builder()
                .setPath("dMessageBox/index")
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setSigned(true)
                .setThreadType(ThreadType.WORKER)
                .useCommonParams(true)
                .putParam("page_no", pageNo)
                .putParam("page_size", pageSize);
        // The type parameter is sent only when a type is given; otherwise the key -1 is used just
        // for local tracking.
        if (requestType != null) {
            builder.putParam("type", requestType);
        }
        NetParam param = builder.build();

        Object response = NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<PagerInfo>() {
            @Override
            public void onReceiveResponse(@Nullable String requestId, PagerInfo response) {
                // The tracking entry is cleared before the caller is notified, and this is done on
                // both the success and the error path.
                clearRequest(requestKey, requestId);

                if (response != null) {
                    PagerInfo.Data data = response.data;
                    if (data != null) {
                        List<HomeMsg> list = data.mList;
                        if (list != null) {
                            // Every message is prepared before the list is handed to the caller.
                            for (HomeMsg message : list) {
                                message.prepare();
                            }
                        }
                    }
                }

                callback.onReceiveResponse(requestId, response);
            }

            @Override
            public void onReceiveError(@Nullable String requestId, BaseNetResponse rawResponse) {
                clearRequest(requestKey, requestId);
                callback.onReceiveError(requestId, rawResponse);
            }
        });

        // The handle is stored only when sendRequest returns one, so cancelRequest has something
        // to cancel.
        if (response != null) {
            requests.put(requestKey, response);
        }
    }
}
