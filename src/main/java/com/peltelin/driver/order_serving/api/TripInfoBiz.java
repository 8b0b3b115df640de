package com.peltelin.driver.order_serving.api;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/** The travel-detail page's server call: the trip info of an order's travel (its orders and operations). */
public class TripInfoBiz {

    public Object requestTripInfo(String orderId, String travelId, NetRequestCallback<NTripInfoResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath("dGetTripInfo")
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", orderId)
                .putParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
