package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** The serving page's slide actions and sub-pages. */
public final class FragmentUtil {

    private FragmentUtil() {
    }

    /** Arrived / start the trip: the serving controller hands the slide to its current state. */
    public static void showDefaultSlide(Bundle bundle) {
        Intent intent = new Intent("action_order_bottom_click");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        BroadcastUtil.sendBroadcast(intent);
    }

    /** End of the trip: the order's bill, where the driver ends the charge. */
    public static void showOrderSlide(OrderServingActivity activity, NOrderInfo order) {
        Bundle args = new Bundle();
        args.putString(OrderBillFragment.PARAMS_OID, order.mOrderId);
        startFragment(OrderBillFragment.class, args, activity);
    }

    public static void startFragment(Class<? extends Fragment> fragmentClass, Bundle args, ICallBack host) {
        if (host == null) {
            return;
        }
        try {
            Fragment fragment = fragmentClass.newInstance();
            fragment.setArguments(args);
            host.showFragment(fragment);
        } catch (ReflectiveOperationException e) {
            AppLogger.getLogger().info("FragmentUtil cannot create " + fragmentClass.getName(), e);
        }
    }
}
