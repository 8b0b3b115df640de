package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Finishes an order with the driver's choice of a bargain intercept (strategy type, button token and
 * select type); a pre-finished order stays in the cache until the server finishes it.
 */
public class FinishOrderUtil {

    private final FragmentActivity activity;
    private final NOrderInfo order;
    private final IOrderServingCallbacks.ITripEndCallback callback;
    private final String strategyType;
    private final String buttonToken;
    private final int selectType;

    public FinishOrderUtil(FragmentActivity activity, NOrderInfo order, IOrderServingCallbacks.ITripEndCallback callback,
                           Bundle data, String strategyType, String buttonToken, int selectType) {
        this.activity = activity;
        this.order = order;
        this.callback = callback;
        this.strategyType = strategyType;
        this.buttonToken = buttonToken;
        this.selectType = selectType;
    }

    public void finishOrder() {
        if (order == null) {
            return;
        }
        ServingUtil.showDaemonDialog(activity);
        new RequestHttpBiz().requestFinishOrder(order.mOrderId, strategyType, buttonToken, selectType,
                new NetRequestCallback<NOrderFinishResponse>() {
                    @Override
                    public void onReceiveResponse(String id, NOrderFinishResponse response) {
                        ServingUtil.dismissDialog();
                        if (response == null || response.errno != 0) {
                            onReceiveError(id, response);
                            return;
                        }
                        if (response.data == null || !response.data.isPreFinished()) {
                            OrderCache.getInstance().removeOrder(order.mOrderId, true);
                            ServingUtil.stopServingIfIdle();
                        }
                        if (callback != null) {
                            callback.onTripEnd(response);
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        ServingUtil.dismissDialog();
                        if (callback != null) {
                            callback.onTripEndFailed(response != null ? response.errmsg : null);
                        }
                    }
                });
    }
}
