package com.didi.sdk.business.core.orderselector.view;

import android.app.Activity;

import com.didi.sdk.business.view.BaseRawActivity;

/**
 * The order selector: the screen where the driver picks an order to grab from a list.
 */
public class OrderSelectorActivity extends BaseRawActivity {

    private boolean strivingOrder;

    /** True while an order picked here is being grabbed. */
    public boolean isStrivingOrder() {
        return strivingOrder;
    }

    /** Closes the given screen when it is the order selector; other screens stay. */
    public static void close(Activity activity) {
        if (activity instanceof OrderSelectorActivity && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
