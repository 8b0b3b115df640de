package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;

/** Serves one (not carpool) order: to the passenger (1), waiting (2), on the trip (4). */
public class NormalServingController extends BaseServingController {

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IState state = stateManager.getCurrentState();
            if (state != null && "action_order_bottom_click".equals(intent.getAction())) {
                // the driver slid the bottom bar: arrived / start the trip
                state.onArrival(intent.getExtras());
                return;
            }
            // the order was cancelled (by the driver or the passenger), finished or found in a wrong status:
            // its serving ends here, as CarpoolServingController ends a travel with no order left
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            String oid = intent.getStringExtra("params_oid");
            if (order != null && oid != null && oid.contains(order.mOrderId)) {
                finishServing();
            }
        }
    };

    public NormalServingController(FragmentActivity context) {
        super(context);
    }

    @Override
    public void initStates() {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            finishServing();
            return;
        }
        stateManager.registerState(1, GetPassengerState.class);
        stateManager.registerState(2, NormalWaitPassengerState.class);
        stateManager.registerState(4, SendPassengerState.class);
    }

    @Override
    public void startServing(Intent intent) {
        super.startServing(intent);
        registerReceiver();
    }

    @Override
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter("action_order_bottom_click");
        filter.addAction("action_order_canceled_by_driver");
        filter.addAction("action_order_cancel_by_passenger");
        filter.addAction("action_order_finish_success");
        filter.addAction("action_order_status_error");
        BroadcastUtil.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver() {
        BroadcastUtil.unregisterReceiver(receiver);
    }
}
