package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;

/** The order pages: opens an order's serving page, and tells the serving page a page over it was hidden. */
public final class OrderPageService {

    public static final String ACTION_ORDER_PAGE_HIDE = "action_order_page_hide";
    private static final OrderPageService INSTANCE = new OrderPageService();

    private OrderPageService() {
    }

    public static OrderPageService getInstance() {
        return INSTANCE;
    }

    public void onPageHide() {
        BroadcastUtil.sendBroadcast(new Intent(ACTION_ORDER_PAGE_HIDE));
    }

    public void openOrderDetail(Activity activity, IMServiceProvider.OrderParams order) {
        if (order != null) {
            FlowServingOrderUtils.openServing(order.orderId(), null, true, null, null);
        }
    }
}
