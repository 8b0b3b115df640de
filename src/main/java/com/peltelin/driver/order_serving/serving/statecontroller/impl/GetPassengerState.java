package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.biz.TravelBaseResponseListener;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.util.ArrivedInterceptUtil;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.DriverEventTracker;
import com.peltelin.driver.util.ToastHelper;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Status 1: driver heading to the passenger; arrival triggers the arrived request.
 */
public class GetPassengerState extends BaseState {
    @Override
    public int getStatus() {
        return 1;
    }

    // 司机晚点取消调度器
    public ScheduledExecutorService driverLateExecutor;

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void enter(Bundle data) {
        super.enter(data);
        AppLogger.get().info("GetPassengerState enter");
        OrderCache.getInstance().getCurrentOrder();
    }

    @Override
    public void onArrival(Bundle data) {
        handleArrival(data);
    }

    public final void handleArrival(Bundle data) {
        AppLogger.get().info("onArrival");
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }
        Map<String, String> arrivedParams = null;
        // Missing bundle or empty extra_params sends the request with null params.
        String json = data != null ? data.getString("extra_params", "") : "";
        if (json != null && !json.isEmpty()) {
            // The JSON must describe an object; values are treated as strings.
            arrivedParams = JSON.parseObject(json, Map.class);
        }
        sendGetPassenger(arrivedParams);
    }

    public void sendGetPassenger(Map<String, String> arrivedParams) {
        AppLogger.get().info("try to send get passenger");
        final NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo != null) {
            showLoading();
            // 请求发出前通知订单状态即将变化
            Intent intent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);

            // Nothing happens when there is no current order, so no loading dialog is left open.
            new RequestHttpBiz().requestArrived(orderInfo.mOrderId, arrivedParams, new TravelBaseResponseListener<NOrderArrivedResponse>() {

                @Override
                public void onReceiveResponse(String id, NOrderArrivedResponse response) {
                    // A null response is routed to handleArrivedResponse, which shows the network
                    // error and hides loading.
                    if (response == null || response.errno == 0) {
                        // The listener's id is passed where the handler expects its tag, and tag
                        // is passed as the request order id.
                        handleArrivedResponse(id, response, orderInfo.mOrderId);
                        // -10000 marks a missing response in tracking.
                        int ret = (response != null) ? response.errno : -10000;
                        DriverEventTracker.trackServingRequestResponse("dArrived", orderInfo.mOrderId, ret);
                    } else if (response.errno == 13059) {
                        handleArrivedResponse(id, response, orderInfo.mOrderId);
                    } else {
                        if (!ArrivedInterceptUtil.shouldIntercept(response.data)) {
                            ErrorToaster.getInstance().show(response.errmsg);
                        }
                        hideLoading();
                    }
                }

                @Override
                public void onReceiveError(String tag, BaseNetResponse response) {
                    handleArrivedError(tag, response);
                    int ret = ((response != null) ? response.errno : -10000);
                    DriverEventTracker.trackServingRequestResponse("dArrived", orderInfo.mOrderId, ret);
                }
            });
        }
    }

    /**
     * Only on errno 0 with a current order does the state advance; 13059 gets special handling,
     * every path ends by hiding loading.
     */
    public void handleArrivedResponse(Object tag, NOrderArrivedResponse mode, String requestOrderId) {
        if (mode != null) {
            if (mode.errno == 0) {
                NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
                if (info == null) {
                    return;
                }
                // process order status
                checkOrderStatus(requestOrderId);
                if (mode.data != null && mode.data.lateControl != null) {
                    applyLateControl(mode.data.lateControl, requestOrderId);
                }
                cancelDriverLate();
                processNext(null, "GetPassengerState");
            } else if (mode.errno == 13059) {
                ServingUtil.handleOrderError(controller.getContext() instanceof android.app.Activity ? (android.app.Activity) controller.getContext() : null, mode, requestOrderId);
            } else {
                ToastHelper.showInfoLong(mode.errmsg);
            }
        } else {
            ToastHelper.showInfoLongRes(R.string.hh_main_driver_sdk_local_err_network);
        }
        hideLoading();
    }

    public void handleArrivedError(Object tag, BaseNetResponse mode) {
        hideLoading();
        if (mode != null) {
            ToastHelper.showInfoLong(mode.errmsg);
        } else {
            ToastHelper.showInfoLongRes(R.string.hh_main_driver_sdk_local_err_network);
        }
    }

    public void checkOrderStatus(String requestOid) {
        CommonNOrderInfo info = OrderCache.getInstance().getCurrentOrder();
        if (info == null) {
            return;
        }
        // The result is ignored; the call is used for refreshing the cached status to 2.
        shouldAbort(requestOid, info.mOrderId, 2);
    }

    @Override
    public void exit() {
        super.exit();
        AppLogger.get().info("GetPassengerState exit");
        // Stopping the late-cancel scheduler on exit keeps it from firing after the state changed.
        cancelDriverLate();
    }

    public void cancelDriverLate() {
        if (driverLateExecutor != null) {
            AppLogger.get().debug(tag, "  cancel");
            AppLogger.get().info("GetPassengerState ----> driverLate cancel");
            // shutdownNow leaves the field set, so a later call shuts it down again harmlessly.
            driverLateExecutor.shutdownNow();
        }
    }

    public void applyLateControl(OrderLateControl lateControl, String requestOid) {
        CommonNOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (current == null) {
            return;
        }
        OrderCache.getInstance().setLateControl(requestOid, lateControl);
    }
}
