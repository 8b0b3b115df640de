package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.api.WebNavigation;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.ServingOmegaUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.DriverEventTracker;
import com.peltelin.driver.util.TextUtil;
import com.peltelin.driver.util.ToastUtil;

/**
 * Base for states that wait for the passenger after arrival. Starting the charge goes through
 * beginCharge, and an interrupt broadcast can retry it while the receiver is registered.
 */
public abstract class BaseWaitPassengerState extends BaseState {
    public boolean receiverRegistered;
    public BusinessModule.InterruptCallback dataSource;
    public BroadcastReceiver interruptReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The switch throws a NullPointerException if a broadcast arrives with no action,
            // since Java switches on a String call hashCode on it.
            switch (action) {
                case "action_common_interrupt_result_callback1":
                    // dataSource is cleared on unregister, so a broadcast delivered after exit is
                    // ignored here.
                    if (dataSource != null) {
                        // Scene defaults to 0 when the extra is absent; oid and msg may be null.
                        dataSource.onInterruptResult(intent.getIntExtra("params_scene", 0), intent
                                .getStringExtra("params_oid"), intent.getStringExtra
                                ("params_msg"));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getStatus() {
        return 2;
    }

    public void logInvalidChargeResponse(String requestOid) {
        // Returns early when no order is cached; only a mismatch with a live order is logged.
        CommonNOrderInfo orderInfo = (CommonNOrderInfo) OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }

        String currentOid = orderInfo.mOrderId;
        // Only logs; the charge result has already been applied by the time this runs.
        if (shouldAbort(requestOid, currentOid, 4)) {
            AppLogger.getInstance().warn(tag, "handleChargeResponse isInvalidStatusOrOrder：requestOid = " +
                    requestOid + "，currentOid = " + currentOid);
        }
    }

    public final void unregisterInterruptReceiver() {
        // The flag keeps a second unregister from reaching LocalBroadcastManager and clearing
        // dataSource twice.
        if (receiverRegistered) {
            dataSource = null;
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(getController().getContext()).unregisterReceiver(interruptReceiver);
        }
    }

    public void openInterceptUrl(Context context, String url, String orderId) {

        // The order id travels as the query fragment "oid=<id>"; an empty id still opens the page
        // with "oid=".
        UnifiedTracker.getInstance().openPage(context, url, new WebNavigation.Params.Builder()
                .setParams("oid=" + orderId)
                .setMode(1)
                .setFlag(true)
                .build());
        ServingOmegaUtil.trackVerifyCodeShow(orderId);
    }

    public final void registerInterruptReceiver() {
        // The guard prevents double registration, which would deliver each interrupt twice and
        // send beginCharge twice.
        if (!receiverRegistered) {
            // The listener captures the order cached right now, so later interrupts are matched
            // against this order only.
            createChargeListener();
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_common_interrupt_result_callback1");
            LocalBroadcastManager.getInstance(getController().getContext()).registerReceiver(interruptReceiver,
                    intentFilter);
        }
    }

    @Override
    public void exit() {
        super.exit();
        AppLogger.getInstance().debug(tag, "WaitPassengerState === exit()");
        unregisterInterruptReceiver();
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void enter(Bundle bundle) {
        // With no cached order the state neither runs the base enter logic nor listens for
        // interrupts.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }

        super.enter(bundle);
        registerInterruptReceiver();
    }

    @Override
    public void onArrival(Bundle bundle) {

        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }

        sendBeginCharge();
    }

    public void sendBeginCharge() {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        // Both a missing order and an empty id skip the request, so no loading indicator is left
        // showing.
        if (orderInfo != null && !TextUtil.isEmpty(orderInfo.mOrderId)) {
            AppLogger.getInstance().info("click startoff, try to send beginCharge");
            showLoading();

            // Listeners are told a status change is coming before the request is sent, not after
            // it completes.
            Intent notifyPreIntent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(notifyPreIntent);
            new RequestHttpBiz().requestBeginCharge(orderInfo, createBeginChargeCallback(orderInfo.mOrderId));
        } else {
            AppLogger.getInstance().info("Error , try to send beginCharge mOrder = null ");
        }
    }

    public NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String orderId) {
        return new TravelBaseResponseListener<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String tag, NOrderBeginChargeResponse mode) {
                handleBeginChargeResponse(mode, orderId);

                // -10000 marks a null response in the tracking event.
                int errorNo = mode != null ? mode.errno : -10000;
                DriverEventTracker.trackServingRequestResponse("dBeginCharge", orderId, errorNo);
            }

            @Override
            public void onReceiveError(String tag, BaseNetResponse mode) {
                handleRequestError(mode);

                int errorNo = mode != null ? mode.errno : -10000;
                DriverEventTracker.trackServingRequestResponse("dBeginCharge", orderId, errorNo);
            }
        };
    }

    public void onChargeFailed(final String errmsg) {
        hideLoading();
        showChargeError(errmsg);
    }

    /**
     * requestOid is the order the charge was asked for (its status and record info are kept under it).
     */
    public final void handleBeginChargeResponse(NOrderBeginChargeResponse mode, String requestOid) {
        CommonNOrderInfo orderInfo = (CommonNOrderInfo) OrderCache.getInstance().getCurrentOrder();
        String orderId = orderInfo != null ? orderInfo.mOrderId : null;
        if (mode != null) {
            if (mode.errno == 0) {
                // On success with no cached order it returns before dismissLoading, so the loading
                // indicator stays up.
                if (orderInfo == null) {
                    return;
                }
                // An intercept URL means the charge has not started yet. The verification page
                // opens, the state does not advance, and a later interrupt result triggers
                // beginCharge again.
                if (mode.data != null && !TextUtil.isEmpty(mode.data.intercept_url)) {
                    openInterceptUrl(getController().getContext(), mode.data.intercept_url, orderId);
                    hideLoading();
                    return;
                } else {
                    handleBeginChargeSuccess(mode, requestOid);
                }

                //通知外部更新订单
                ServingUtil.notifyOrderUpdated((CommonNOrderInfo) OrderCache.getInstance().getCurrentOrder());
                // The notify and processNext steps are only reached on a real success, never for
                // the intercept case.
                processNext(null, "BaseWaitPassengerState");
            } else if (mode.errno == 13059) {
                ServingUtil.handleOrderError(getController().getContext() instanceof android.app.Activity ? (android.app.Activity) getController().getContext() : null, mode, requestOid);
            } else {
                // Non-zero errno with an empty errmsg shows no toast; loading is still dismissed
                // below.
                if (!TextUtil.isEmpty(mode.errmsg)) {
                    onChargeFailed(mode.errmsg);
                }
            }
        } else {
            showChargeError(null);
        }
        hideLoading();
    }

    public void handleBeginChargeSuccess(NOrderBeginChargeResponse mode, String requestOid) {
        //记录可能的异常状态
        logInvalidChargeResponse(requestOid);
        // Cached recordings are cleared before recordInfo is saved, so only the new charge's
        // record remains.
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
        if (null != mode && null != mode.data && null != mode.data.recordInfo) {
            OrderCache.getInstance().setRecordInfo(requestOid, mode.data.recordInfo);
        }
        // the trip has started: the orders now running, with the record info the server gave, fill
        // the recording cache
        AudioRecordServingCacheManager.INSTANCE.refreshRecordCache(OrderCache.getInstance().getRunningOrders());
    }

    public final void createChargeListener() {
        final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();

        dataSource = new BusinessModule.InterruptCallback() {
            public final String currentOrderId = orderInfo != null ? orderInfo.mOrderId : null;

            @Override
            public void onInterruptResult(int scene, String orderId, String content) {
                // The success broadcast is sent for every interrupt result, even when the order id
                // does not match.
                BusinessModule.sendRunSuccessBroadcast(true, null);

                // A result for a different order does not retry the charge.
                if (TextUtil.isSameOrder(currentOrderId, orderId)) {
                    sendBeginCharge();
                }
            }
        };
    }

    public void showChargeError(String errmsg) {
        // A null or empty message falls back to the generic start-charge error string.
        String msg = TextUtil.isEmpty(errmsg) ? TextUtil.getString(HHDriverApplication
                        .getInstance(),
                R.string.hh_main_driver_sdk_start_charge_error) : errmsg;
        ToastUtil.showShort(msg);
    }

    public final void handleRequestError(BaseNetResponse mode) {
        // Null errors or errors without a message hide the loading indicator and show the generic
        // start-charge error.
        if (mode != null) {
            if (!TextUtil.isEmpty(mode.errmsg)) {
                onChargeFailed(mode.errmsg);
                return;
            }
        }
        onChargeFailed(null);
    }
}
