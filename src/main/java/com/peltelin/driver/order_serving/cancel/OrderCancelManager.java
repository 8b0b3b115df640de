package com.peltelin.driver.order_serving.cancel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Applies the driver's cancels: a cancel the server took removes the order from the cache and is
 * told to the app by the "action_order_canceled_by_driver" broadcast (params_oid). The order stays
 * marked as cancelled until its cancel page clears it.
 */
public final class OrderCancelManager {

    public static final String ACTION_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
    public static final String TAG = "OrderCancelManager -> ";

    private static final OrderCancelManager INSTANCE = new OrderCancelManager();

    private final Set<String> canceledOrders = ConcurrentHashMap.newKeySet();

    private OrderCancelManager() {
    }

    public static OrderCancelManager getInstance() {
        return INSTANCE;
    }

    public void handleCancel(CancelModel model) {
        if (model == null || TextUtils.isEmpty(model.oid)) {
            return;
        }
        if (!model.isSuccess) {
            AppLogger.getInstance().info(TAG + "cancel of " + model.oid + " failed");
            return;
        }
        if (!canceledOrders.add(model.oid)) {
            return;
        }
        OrderCache.getInstance().removeOrder(model.oid, false);
        Context context = AppHolder.getInstance().getAppContext();
        if (context != null) {
            Intent intent = new Intent(ACTION_CANCELED_BY_DRIVER);
            intent.putExtra("params_oid", model.oid);
            intent.putExtra("params_travel_id", model.travelId);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    /** Forgets the cancel of this order (its cancel page is done). */
    public void clearOrder(String oid) {
        if (oid != null) {
            canceledOrders.remove(oid);
        }
    }
}
