package com.peltelin.driver.order_serving.tripend.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;

/** Server call of the trip-end page. */
public class TripEndBiz {

    /**
     * Trip-end detail of an order (and its travel). finished: asked from the end of the trip rather
     * than from the order detail; canceled: the order ended by a cancel. Returns the request handle,
     * which NetRequestManager.cancelRequest takes.
     */
    public Object requestTripEnd(String orderId, String travelId, boolean finished, boolean canceled,
                                 NetRequestCallback<NTripDetailResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath("dTripEnd")
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", orderId)
                .putParam("travel_id", travelId)
                .putParam("is_finish", finished ? 1 : 0)
                .putParam("is_cancel", canceled ? 1 : 0)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
