package hj;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.core.hotmap.HotMapConfig;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.XHotMapInfoResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

public class HeatMapPresenter {
    public static final int DEFAULT_VALUE = -1;
    public final Activity activity;
    public final HotMapConfig hotMapConfig;
    public final NetRequestCallback<String> hotMapCallback;
    public final NetRequestCallback<RecommendListResponse> recommendCallback;
    public final long invalidRequestId = 9223372036854775806L;
    public HeatMapRequester requester = new HeatMapRequester();
    private Listener listener;
    private long requestId = 0L;
    public int businessId;
    public int carLevel;

    private volatile boolean loading = false;

    public HeatMapPresenter(Activity activity, HotMapConfig hotMapConfig, Listener listener) {
        this.hotMapCallback = new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String tag, String body) {
                // Responses to an outdated request are ignored
                if (TextUtil.isEqual(String.valueOf(HeatMapPresenter.this.requestId), tag)) {
                    if (HeatMapPresenter.this.listener == null) {
                        return;
                    }

                    try {
                        // A body that is not JSON, or whose errno is not zero, is dropped without
                        // telling the listener; parse failures are caught and also reported to no
                        // one.
                        if ((new JSONObject(body)).optInt("errno") == 0) {
                            XHotMapInfoResponse response = (new Gson()).fromJson(body, XHotMapInfoResponse.class);
                            // A response without an xHotMapInfo block still reaches the listener,
                            // with the raw body and a null info.
                            XHotMapInfoResponse.XHotMapInfo info = response != null ? response.xHotMapInfo : null;
                            HeatMapPresenter.this.listener.onHotMapLoaded(body, info);
                        }
                    } catch (Exception e) {
                        return;
                    }

                }
            }

            @Override
            public void onReceiveError(String tag, BaseNetResponse response) {
                if (TextUtil.isEqual(String.valueOf(HeatMapPresenter.this.requestId), tag)) {
                    if (HeatMapPresenter.this.listener == null) {
                        return;
                    }

                    // Errors for the current id report both values as null, which the listener
                    // cannot tell apart from an empty result.
                    HeatMapPresenter.this.listener.onHotMapLoaded(null, null);
                }
            }
        };
        this.recommendCallback = new NetRequestCallback<RecommendListResponse>() {
            @Override
            public void onReceiveResponse(@Nullable String tag, RecommendListResponse response) {
                // Cleared before the listener check so a later requestRecommend is never blocked,
                // even when no listener is set.
                HeatMapPresenter.this.loading = false;
                if (HeatMapPresenter.this.listener == null) {
                    return;
                }

                // Any nonzero errno, or a zero errno with no recommend info, is reported as null.
                if (response.errno == 0) {
                    RecommendListResponse.RecommendInfo info = response.getRecommendInfo();
                    if (info != null) {
                        HeatMapPresenter.this.listener.onRecommendLoaded(response.getRecommendInfo());
                        return;
                    }

                    HeatMapPresenter.this.listener.onRecommendLoaded(null);
                } else {
                    HeatMapPresenter.this.listener.onRecommendLoaded(null);
                }

            }

            @Override
            public void onReceiveError(@Nullable String tag, BaseNetResponse response) {
                HeatMapPresenter.this.loading = false;
                if (HeatMapPresenter.this.listener == null) {
                    return;
                }

                HeatMapPresenter.this.listener.onRecommendLoaded(null);
            }
        };
        this.activity = activity;
        // Both start at -1, the same value as DEFAULT_VALUE, until a caller assigns them.
        this.businessId = -1;
        this.carLevel = -1;
        this.hotMapConfig = hotMapConfig;
        this.listener = listener;
    }

    public void prepareHotMap(Context context, double latitude, double longitude, int type, String first, String second, String third, String fourth, String fifth, String sixth) {
    }

    public void requestHotMap(int distance, double zoom, double latitude, double longitude) {
        // Without a config no request is sent and requestId keeps its old value.
        if (this.hotMapConfig == null) {
            return;
        }
        // The id is stored before sending so the callback compares against this request; since
        // generateRequestId always returns 1, every request shares one tag.
        this.requestId = this.generateRequestId();
        // Fixed label list "-1", label flag 0 and source type 1; the replace call cancels any heat
        // map request still in flight.
        this.requester.replaceHeatMapRequest(String.valueOf(this.requestId), "-1", 0, this.businessId, this.carLevel, distance, zoom, 1, new LatLng(latitude, longitude), this.hotMapCallback);
    }

    public final long generateRequestId() {
        return 1L;
    }

    public void requestRecommend() {
        // Only one recommend request runs at a time; extra calls while loading are dropped, not
        // queued.
        if (this.loading) {
            return;
        }

        this.loading = true;
        this.requester.requestRecommend(this.recommendCallback);
    }

    public interface Listener {
        void onRecommendLoaded(@Nullable RecommendListResponse.RecommendInfo listResponse);

        void onHotMapLoaded(@Nullable String data, @Nullable XHotMapInfoResponse.XHotMapInfo responseInfo);

    }

}
