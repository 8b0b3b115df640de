package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;

import java.util.Map;

/**
 * The serving flow's server calls: masked phone, arrived, begin charge, order detail, route plan and
 * order state. Each returns the request handle (null when the request could not be sent).
 */
public class RequestHttpBiz {

    private static NetParam.Builder builder(String api) {
        return new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath(api)
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                // The driver's ticket: the server answers only about this driver's orders.
                .putParam("token", LoginInfo.getInstance().getToken());
    }

    public Object getVirtualPhone(String orderId, NetRequestCallback<NGetVirtualPhoneResponse> callback) {
        NetParam param = builder("dGetVirtualPhone").putParam("oid", orderId).build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** Tells the server the driver has reached the pick-up point; extra params go along as they are. */
    public Object requestArrived(String orderId, Map<String, String> extraParams,
                                 NetRequestCallback<NOrderArrivedResponse> callback) {
        NetParam.Builder b = builder("dArrived").putParam("oid", orderId);
        if (extraParams != null) {
            for (Map.Entry<String, String> e : extraParams.entrySet()) {
                b.putParam(e.getKey(), e.getValue());
            }
        }
        return NetRequestManager.getInstance().sendRequest(b.build(), callback);
    }

    public Object requestBeginCharge(CommonNOrderInfo order, NetRequestCallback<NOrderBeginChargeResponse> callback) {
        NetParam param = builder("dBeginCharge")
                .putParam("oid", order == null ? null : order.mOrderId)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** Detail of one order (or of a whole travel); the callback receives an OrderDetailResponse. */
    public Object requestOrderDetail(String orderId, String travelId,
                                     NetRequestCallback<? extends BaseNetResponse> callback) {
        NetParam param = builder("dOrderDetail")
                .putParam("oid", orderId)
                .putParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /**
     * The order the driver is serving: the given one when an id is passed, else whichever order the
     * server has in service for this driver. The callback receives an OrderDetailResponse.
     */
    public Object getCurrentServingOrder(String orderId, String travelId,
                                         NetRequestCallback<? extends BaseNetResponse> callback) {
        return requestOrderDetail(orderId, travelId, callback);
    }

    public Object queryRoutePlanning(String travelId, NetRequestCallback<QueryRoutePlanningResponse> callback) {
        NetParam param = builder("dQueryRoutePlanning").putParam("travel_id", travelId).build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** Server status of the orders named by travelSign (comma-separated order ids of one travel). */
    public Object fetchOrderState(String travelSign, NetRequestCallback<NOrderStateResponse> callback) {
        NetParam param = builder("dGetOrderState").putParam("oids", travelSign).build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
    /** The trip is over: the server stops the meter of the order (status 4 to 5). */
    public Object requestEndCharge(String orderId, NetRequestCallback<BaseNetResponse> callback) {
        NetParam param = builder("dEndCharge").putParam("oid", orderId).build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }

    /** Finishes the order with the driver's answer to a bargain intercept (-1: none chosen). */
    public Object requestFinishOrder(String orderId, String strategyType, String buttonToken, int selectType,
                                     NetRequestCallback<NOrderFinishResponse> callback) {
        NetParam param = builder("dFinishOrder")
                .putParam("oid", orderId)
                .putParam("strategy_type", strategyType)
                .putParam("button_token", buttonToken)
                .putParam("select_type", selectType)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, callback);
    }
}
