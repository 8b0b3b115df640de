package com.peltelin.driver.order_serving.serving.component.serial.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Shows the serial-order card while the current order has a next order in series, on each status change. */
public class SerialOrderPresenter extends IPresenter<SerialOrderView> {

    private final SerialOrderComponent.VisibleController visibleController;

    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public SerialOrderPresenter(Context context, SerialOrderComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastUtil.registerReceiver(statusReceiver, new IntentFilter("action_order_status_changed"));
        refresh();
    }

    @Override
    public void onDestroy() {
        BroadcastUtil.unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    public final void refresh() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        NOrderInfo next = order != null && OrderCache.getInstance().hasSerialOid(order.mOrderId)
                ? OrderCache.getInstance().getOrder(order.serialOid) : null;
        if (next == null) {
            visibleController.onHide();
            return;
        }
        view.setNextOrder(next.mFromAddr, next.mToAddr);
        visibleController.onShow();
    }
}
