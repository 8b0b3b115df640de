package retry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.network.NetworkManager;
import com.didichuxing.tracklib.component.http.ErrorBean;
import com.didichuxing.tracklib.component.http.HttpHelper;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.component.http.model.request.CollisionReportRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionEndRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionExemptRequest;
import com.didichuxing.tracklib.component.http.model.request.DriverInfoReportRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsWithImuUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltReportResquest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStopRequest;
import com.didichuxing.tracklib.component.http.model.request.KopTimeRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportSeriesRequest;
import com.didichuxing.tracklib.component.http.model.request.UploadRiskRequest;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import collection.CollectionUtils;
import trackutil.KeyUtils;
import q50.SecurityTrackerKv;
import trackutil.ThreadUtils;
import trackutil.TrackLog;

/**
 * Resends cached requests, either in batches when the network returns or one at a time after a
 * delay.
 */
public class RetryManager implements IRetryManager {

    public static final String TAG = "RetryManager";

    public final requestcache.RequestCache requestCache;
    public final com.didichuxing.tracklib.cache.network.NetworkMonitor networkMonitor;
    public final Gson gson;

    public final com.didichuxing.tracklib.cache.network.NetworkMonitor.NetworkListener networkListener = new com.didichuxing.tracklib.cache.network.NetworkMonitor.NetworkListener() {
        @Override
        public void onDisconnected() {
        }

        // 网络恢复时重传本地数据
        @Override
        public void onConnected() {
            // The retry feature flag is checked on every reconnect, not at registration.
            if (!trackutil.TrackConfig.isRetryEnabled()) return;
            RetryManager.this.retryLocalData();
        }
    };

    public RetryManager() {
        this.requestCache = requestcache.RequestCacheImpl.getInstance();
        this.networkMonitor = NetworkManager.getInstance();
        this.gson = new Gson();
    }

    @Override
    public void init() {
        networkMonitor.addListener(networkListener);
    }

    // 重传本地数据
    @Override
    public void retryLocalData() {
        if (!networkMonitor.isConnected()) return;
        // Only the first 10 cached requests are handled per pass; the rest wait for a later
        // reconnect or call.
        requestCache.queryRequests(10, new requestdao.RequestDao.QueryCallback() {
            @Override
            public void onSuccess(List<Request> requestList) {
                if (CollectionUtils.isEmpty(requestList)) {
                    return;
                }
                // Connectivity is checked again because the query callback may run after the
                // network has dropped.
                if (!networkMonitor.isConnected()) {
                    return;
                }
                for (Request request : requestList) {
                    // Requests that have used up their retries are deleted from the cache instead
                    // of being sent.
                    if (request.retryCount >= request.maxRetryCount) {
                        TrackLog.d(TAG, "request retryCount >= maxRetryCount, api: " + request.api);
                        requestCache.delete(request);
                        continue;
                    }
                    // Skipping requests already queued in HttpHelper avoids sending the same
                    // request twice at once.
                    if (HttpHelper.isInQueue(request.requestId)) {
                        TrackLog.d(TAG, "request already in queue, api: " + request.api);
                        continue;
                    }
                    RetryManager.this.dispatchRetry(request);
                }
            }
        });
    }

    // 重传单条数据
    @Override
    public void retry(final BaseRequest baseRequest) {
        if (baseRequest == null) {
            TrackLog.e(TAG, "baseRequest is null");
            return;
        }
        requestCache.findRequest(baseRequest, new requestdao.RequestDao.QueryCallback() {
            @Override
            public void onSuccess(List<Request> requestList) {
                if (CollectionUtils.isEmpty(requestList)) {
                    return;
                }
                // Only the first match is used when several cached rows match.
                final Request request = requestList.get(0);
                if (request.retryCount >= request.maxRetryCount) {
                    TrackLog.d(TAG, "request retryCount >= maxRetryCount, api: " + request.api);
                    // Unlike the batch path, removal here goes through the BaseRequest rather than
                    // the Request row.
                    requestCache.removeBaseRequest(baseRequest);
                    return;
                }
                // The delay is per request (retryInterval); network and queue state are checked
                // when the delay runs out, not when it is scheduled.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!networkMonitor.isConnected()) {
                            return;
                        }
                        if (HttpHelper.isInQueue(request.requestId)) {
                            TrackLog.d(TAG, "request already in queue, api: " + request.api);
                            return;
                        }
                        sendRetry(baseRequest, request);
                    }
                }, request.retryInterval);
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is created on the first call to getInstance, and class loading makes
     * that thread-safe.
     */
    public static final class InstanceHolder {
        public static final RetryManager INSTANCE = new RetryManager();

        public static RetryManager get() {
            return INSTANCE;
        }
    }

    public static IRetryManager getInstance() {
        return InstanceHolder.get();
    }

    public final <T extends BaseRequest> void retryWithType(@NonNull Request request, Class<T> classOfT) {
        // Unknown APIs arrive here with a null class from dispatchRetry and are only logged, never
        // deleted.
        if (classOfT == null) {
            TrackLog.e(TAG, "classOfT is null");
            return;
        }
        try {
            final T baseRequest = gson.fromJson(request.json, classOfT);
            sendRetry(baseRequest, request);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any parse or send failure deletes the cached row, so a bad entry cannot loop
            // forever.
            requestCache.delete(request);
        }
    }

    /**
     * Rebuilds attached files from KV storage, then sends, then bumps the stored retry count.
     */
    public final void sendRetry(@NonNull final BaseRequest baseRequest, @NonNull final Request retryRequest) {
        Map<String, uploadfile.UploadFile> filesMap = new HashMap<>();
        if (!TextUtils.isEmpty(retryRequest.keyNames)) {
            // keyNames and fileNames are parallel comma lists; a key with no file name at index i
            // keeps the default name.
            String[] keys = retryRequest.keyNames.split(",");
            String[] fileNames = TextUtils.isEmpty(retryRequest.fileNames) ? new String[0] : retryRequest.fileNames.split(",");
            for (int i = 0; i < keys.length; i++) {
                String k = keys[i];
                if (!TextUtils.isEmpty(k)) {
                    // The KV key mixes the original createTime with the part name, so it must
                    // match how the blob was stored.
                    String key = KeyUtils.buildKey(retryRequest.createTime + k);
                    byte[] data = SecurityTrackerKv.get(key);
                    TrackLog.d(TAG, "KV get, key: " + key);
                    if (data != null && data.length > 0) {
                        uploadfile.UploadFile file = new uploadfile.UploadFile(data, data.length);
                        if (i < fileNames.length && !TextUtils.isEmpty(fileNames[i])) {
                            file.setFileName(fileNames[i]);
                        }
                        filesMap.put(k, file);
                    } else {
                        // An empty or missing blob is cleaned out of KV and that part is left out
                        // of the upload.
                        SecurityTrackerKv.remove(key);
                    }
                }
            }
        }
        TrackLog.d(TAG, "request retry, api: " + retryRequest.api + ", retryCount: " + (retryRequest.retryCount + 1));
        // With no files left, a plain request is sent instead of a multipart upload.
        if (filesMap.isEmpty()) {
            com.didichuxing.tracklib.component.http.HttpHelper.request(baseRequest, new httpcallback.HttpCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    TrackLog.d(TAG, "request retry success, api: " + retryRequest.api);
                    // The reported attempt number is retryCount + 1 because the count is
                    // incremented only after sending.
                    OmegaHelper.trackRetryRequestResult(retryRequest.api, retryRequest.retryCount + 1, true, -1);
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    TrackLog.d(TAG, "request retry failure, api: " + retryRequest.api);
                    OmegaHelper.trackRetryRequestResult(retryRequest.api, retryRequest.retryCount + 1, false, errorBean.code);
                }
            }, true);
        } else {
            com.didichuxing.tracklib.component.http.HttpHelper.upload(baseRequest, filesMap, new httpcallback.HttpCallback<Object>() {
                @Override
                public void onSuccess(Object obj) {
                    TrackLog.d(TAG, "request retry success, api: " + retryRequest.api);
                    OmegaHelper.trackRetryRequestResult(retryRequest.api, retryRequest.retryCount + 1, true, -1);
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    TrackLog.d(TAG, "request retry failure, api: " + retryRequest.api);
                    OmegaHelper.trackRetryRequestResult(retryRequest.api, retryRequest.retryCount + 1, false, errorBean.code);
                }
            }, true);
        }
        // The count is incremented and saved right after the async send starts, whatever the
        // result, so failures still use up attempts.
        retryRequest.retryCount++;
        requestCache.update(retryRequest);
    }

    public final void dispatchRetry(@NonNull Request request) {
        // Maps the stored API name to the request class used to deserialize its JSON; new
        // retryable APIs need a case here.
        switch (request.api) {
            case "pf.dss.heatbeat":
                retryWithType(request, GpsUploadRequest.class);
                break;
            case "pf.dss.heartbeatWithIMU":
                retryWithType(request, GpsWithImuUploadRequest.class);
                break;
            case "pf.dss.uploadRiskInfo":
                retryWithType(request, UploadRiskRequest.class);
                break;
            case "dss.xuanwu.b.reportBumpAlert":
                retryWithType(request, JoltReportResquest.class);
                break;
            case "pf.dss.reportCollision":
                retryWithType(request, CollisionReportRequest.class);
                break;
            case "pf.dss.reportDriverInfo":
                retryWithType(request, DriverInfoReportRequest.class);
                break;
            case "pf.dss.startJourney":
                retryWithType(request, JourneyStartRequest.class);
                break;
            case "pf.dss.endJourney":
                retryWithType(request, JourneyStopRequest.class);
                break;
            case "pf.dss.reportRiskBehavior":
                retryWithType(request, RiskReportRequest.class);
                break;
            case "pf.dss.reportDrivingRisk":
                retryWithType(request, RiskReportSeriesRequest.class);
                break;
            case "pf.dss.distractionExempt":
                retryWithType(request, DistractionExemptRequest.class);
                break;
            case "pf.dss.endDistraction":
                retryWithType(request, DistractionEndRequest.class);
                break;
            case "kop.time":
                retryWithType(request, KopTimeRequest.class);
                break;
            default:
                retryWithType(request, null);
                break;
        }
    }

}
