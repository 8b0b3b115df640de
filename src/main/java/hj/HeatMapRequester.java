package hj;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * Holds the handle of the last sent request of each kind so a new one can cancel it first.
 */
public class HeatMapRequester {
    public Object recommendRequest;
    public Object heatMapRequest;
    public static final String COORD_TYPE = "GCJ02";
    public static final int DEFAULT_REQ_TYPE = 0;

    public final void cancelRecommendRequest() {
        if (this.recommendRequest != null) {
            NetRequestManager.getInstance().cancel(this.recommendRequest);
        }

    }

    public final void cancelHeatMapRequest() {
        if (this.heatMapRequest != null) {
            NetRequestManager.getInstance().cancel(this.heatMapRequest);
        }

    }

    public void requestRecommend(NetRequestCallback<RecommendListResponse> callback) {
        // Cancelling first means only the newest recommend request can deliver to its callback.
        this.cancelRecommendRequest();
        // Position and city come from LocationHolder at send time, not from the caller.
        NetParam param = (new NetParam.Builder())
                .api("dHeatMapRecommend")
                .host(HostConfig.getInstance().getRecommendHost())
                .putParam("lat", LocationHolder.getInstance().getLatitude())
                .putParam("lng", LocationHolder.getInstance().getLongitude())
                .putParam("city_id", LocationHolder.getInstance().getCityId()).build();
        this.recommendRequest = NetRequestManager.getInstance().send(param, callback);
    }

    public final <T> void requestHeatMap(String requestTag, String labelList, int isReqLabel, int reqType, int businessId, int carLevel, int distance, double zoom, int reqSourceType, LatLng displayCenter, NetRequestCallback<T> callback) {
        // With no last known location the user position is sent as 0.0, 0.0; a null display center
        // is sent the same way.
        LocationProvider.Location location = LocationHolder.getInstance().getLastLocation();
        NetParam param = (new NetParam.Builder())
                .api("dHeatMap/index")
                .host(HostConfig.getInstance().getHeatMapHost())
                .useCommonParams(true)
                .putParam("xtype", 1)
                .putParam("ticket", LoginInfo.getInstance().getToken())
                .putParam("lat", location != null ? location.latitude : 0.0D)
                .putParam("lng", location != null ? location.longitude : 0.0D)
                .putParam("maptype", "GCJ02")
                .putParam("distance", distance).putParam("zoom", zoom)
                .putParam("disp_center_lng", displayCenter != null ? displayCenter.longitude : 0.0D)
                .putParam("disp_center_lat", displayCenter != null ? displayCenter.latitude : 0.0D)
                .putParam("req_source_type", reqSourceType)
                .putParam("bu_source", 0)
                .putParam("appversion", AppInfo.getInstance().getVersionName())
                .putParam("datatype", 2)
                .putParam("req_type", reqType)
                .putParam("business_id", businessId)
                .putParam("car_level", carLevel)
                .putParam("max_ret_num", "")
                .putParam("cluster_accuracy", "")
                .putParam("rec_radius", "")
                .putParam("label_list", labelList)
                .putParam("is_req_lable", isReqLabel)
                .putParam("city_id", LocationHolder.getInstance().getCityId())
                .tag(requestTag).build();
        // Only the latest handle is kept, so cancelHeatMapRequest reaches just the most recent
        // request.
        this.heatMapRequest = NetRequestManager.getInstance().send(param, callback);
    }

    public <T> void replaceHeatMapRequest(String requestTag, String labelList, int isReqLabel, int businessId, int carLevel, int distance, double zoom, int reqSourceType, LatLng displayCenter, NetRequestCallback<T> callback) {
        // Cancels the previous heat map request first, then always sends with reqType 0, the value
        // of DEFAULT_REQ_TYPE.
        this.cancelHeatMapRequest();
        this.requestHeatMap(requestTag, labelList, isReqLabel, 0, businessId, carLevel, distance, zoom, reqSourceType, displayCenter, callback);
    }

}
