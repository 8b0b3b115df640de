package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.IPassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverPhoneHelper;

/**
 * Fills the passenger card from the current order (name, destination, trip status, late
 * messages) and again on each status change; calls the passenger through the masked number.
 */
public class PassengerInfoPresenter extends IPresenter<IPassengerInfoView> {

    public static final String ACTION_OPEN_IM = "action_open_im";

    private PassengerCardTopViewLayout cardView;

    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public PassengerInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view.setPresenter(this);
        BroadcastUtil.registerReceiver(statusReceiver, new IntentFilter("action_order_status_changed"));
        refresh();
    }

    @Override
    public void onDestroy() {
        BroadcastUtil.unregisterReceiver(statusReceiver);
        view.destroyImView();
        super.onDestroy();
    }

    public void attachCardView(PassengerCardTopViewLayout cardView) {
        this.cardView = cardView;
    }

    public final void refresh() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        view.setOrderInfo(order);
        view.setTripStatus(tripStatus(order.mStatus));
        view.setToAddress(order.mToAddr);
        view.setLateControl(order.lateControl);
        if (cardView != null) {
            cardView.setPassenger(order.getNickName(), order.getPassengerHeadUrl());
        }
    }

    private String tripStatus(int status) {
        switch (status) {
            case 1:
                return context.getString(R.string.hh_main_go_pick_get_psnger_txt);
            case 2:
                return context.getString(R.string.hh_main_order_ongoing_confirm_start_txt);
            case 4:
                return context.getString(R.string.trip_status_on_trip);
            default:
                return null;
        }
    }

    public void setNavigating(boolean navigating) {
        view.setNaving(navigating);
    }

    public void onCallPhone() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            DriverPhoneHelper.requestVirtualPhone(context, order.mOrderId);
        }
    }

    /** The chat with the passenger is the IM module's page; it is asked for with the order id. */
    public void onCallIm() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            Intent intent = new Intent(ACTION_OPEN_IM);
            intent.putExtra("params_oid", order.mOrderId);
            BroadcastUtil.sendBroadcast(intent);
        }
    }
}
