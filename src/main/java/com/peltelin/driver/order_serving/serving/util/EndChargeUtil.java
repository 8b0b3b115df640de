package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Ends the charge of an order (the trip is over) and tells the callback; the order then leaves the serving cache
 * and its end is told to the app ("action_order_finish_success", params_oid). */
public class EndChargeUtil {

    private final FragmentActivity activity;
    private final IOrderServingCallbacks.IChargeEndCallback callback;

    public EndChargeUtil(FragmentActivity activity, IOrderServingCallbacks.IChargeEndCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void stopServing(final String orderId) {
        ServingUtil.showDaemonDialog(activity);
        new RequestHttpBiz().requestEndCharge(orderId, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                ServingUtil.dismissDialog();
                if (response != null && response.errno == 0) {
                    AppLogger.getLogger().info("EndChargeUtil charge ended, oid = " + orderId);
                    OrderCache.getInstance().setOrderStatus(orderId, 5);
                    OrderCache.getInstance().removeOrder(orderId, true);
                    BroadcastUtil.sendBroadcast(new Intent("action_order_finish_success").putExtra("params_oid", orderId));
                    ServingUtil.stopServingIfIdle();
                    if (callback != null) {
                        callback.onChargeEnd(orderId);
                    }
                } else {
                    onReceiveError(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                ServingUtil.dismissDialog();
                if (callback != null) {
                    callback.onChargeEndFailed(orderId, response != null ? response.errmsg : null);
                }
            }
        });
    }
}
