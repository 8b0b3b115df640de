package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextProvider;

import order.ServingOrder;
import servingapi.ServingRouter;
import z80.ActivityNavigatorImpl;

/** Opens the serving page of an order (the page fetches an order it doesn't hold yet). */
public final class FlowServingOrderUtils {

    private FlowServingOrderUtils() {
    }

    public static void openServing(String oid, String travelId, boolean showLoading, Bundle extras, ServingRouter.Callback callback) {
        Context context = AppContextProvider.getInstance().getAppContext();
        if (context == null || oid == null || oid.isEmpty()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        Bundle all = extras != null ? new Bundle(extras) : new Bundle();
        all.putString("travel_id", travelId);
        Intent intent = new ActivityNavigatorImpl().getOrderServingIntent(context, oid, all);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (callback != null) {
            callback.onResult(true);
        }
    }

    public static void openServing(ServingOrder order, Bundle extras) {
        if (order != null) {
            openServing(order.getOrderId(), order.getTravelId(), true, extras, null);
        }
    }
}
