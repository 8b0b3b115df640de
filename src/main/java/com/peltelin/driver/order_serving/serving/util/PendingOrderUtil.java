package com.peltelin.driver.order_serving.serving.util;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Asks the server for the order it has in service for this driver (dOrderDetail without an order
 * id); one the serving cache doesn't hold is the pending order, kept until cleared.
 */
public final class PendingOrderUtil {

    private static volatile String pendingOrderId;

    private PendingOrderUtil() {
    }

    public interface PendingOrderCheckCallback {
        void onPendingOrder(@NonNull String orderId);

        void onNoPendingOrder();

        void onCheckFailed();
    }

    public static boolean hasPendingOrder() {
        return pendingOrderId != null;
    }

    public static void clearPendingOrder() {
        pendingOrderId = null;
    }

    public static void checkPendingOrder(final PendingOrderCheckCallback callback) {
        new RequestHttpBiz().getCurrentServingOrder(null, null, new NetRequestCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                String oid = response != null && response.errno == 0 && response.mCurOrder != null ? response.mCurOrder.mOrderId : null;
                if (oid == null || OrderCache.getInstance().getOrder(oid) != null) {
                    pendingOrderId = null;
                    if (callback != null) {
                        callback.onNoPendingOrder();
                    }
                    return;
                }
                pendingOrderId = oid;
                if (callback != null) {
                    callback.onPendingOrder(oid);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (response != null && response.errno == 404) {
                    onReceiveResponse(id, null);
                } else if (callback != null) {
                    callback.onCheckFailed();
                }
            }
        });
    }
}
