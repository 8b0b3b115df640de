package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessCallbacks;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.carpool.util.ServingInterceptUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.ordercache.OrderNULLException;
import com.peltelin.driver.order_serving.serving.servingcontroller.IServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.EndChargeUtil;
import com.peltelin.driver.order_serving.serving.util.FinishOrderUtil;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.ThemeTextUtil;

/**
 * Entry point to the order-serving flow: resolves the current order, owns the active serving
 * controller, and exposes static helpers over OrderCache and ServingPreference.
 */
public class OrderServingClient {

    public void reportOrderLocation(Intent intent) throws Exception {
        // Called for its side effect: it may replace the cached current order before reporting
        // starts.
        NOrderInfo currentOrder = resolveOrder(intent);
        if (currentOrder != null) {
            // The order filter is set before the status so reporting starts with the right order
            // attached.
            LocationReportBusinessService.getInstance().updateOrderFilter(FilterOrder.fromOrderInfo(currentOrder));
            LocationReportBusinessService.getInstance().updateStatus(1);
            return;
        }
        // No order could be resolved, so this throws instead of leaving reporting half-configured.
        throw new Exception("orde can not be null");
    }

    public void onPause() {
    }

    public final NOrderInfo resolveOrder(Intent intent) {
        String oid = null;
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (intent != null) {
            oid = intent.getStringExtra("params_oid");
        }
        // Switch the cached current order when the intent targets a different order
        if (currentOrder == null || (!ThemeTextUtil.isEmpty(oid) && !oid.equals(currentOrder.mOrderId))) {
            // The lookup result replaces the cached current order even when it is null, so an
            // unknown oid leaves no current order afterwards.
            currentOrder = OrderCache.getInstance().getOrder(oid);
            OrderCache.getInstance().setCurrentOrder(currentOrder);
        }
        return currentOrder;
    }

    public void onResume() {
    }

    public IServingController mController;
    public void releaseController() {
        if (mController != null) {
            mController.release();
            mController = null;
        }
    }

    public void attachServingController(Intent intent, FragmentActivity activity) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        // Without a current order, no controller is created and any existing one is kept.
        if (order == null) {
            return;
        }
        AppLogger.getInstance().log("OrderServingActivity onAttachedToWindow");

        // Any earlier controller is released first so that only one controller is ever live.
        if (mController != null) {
            mController.release();
            mController = null;
        }

        if (order.isCarpool()) {
            mController = new CarpoolServingController(activity);
        } else {
            mController = new NormalServingController(activity);
        }
        mController.onCreate(intent);

        // Intercept data is attached after onCreate, so the new controller is already set up when
        // interception begins.
        ServingInterceptUtil.Companion.attach(activity, order.generalInterceptData);
    }

    public void onDetach() {
    }

    /**
     * Returns null before a controller is attached or after releaseController.
     */
    public IState getCurrentState() {
        if (mController != null) {
            return mController.getState();
        }

        return null;
    }

    /**
     * Clears the current order before stopping reporting, then drops the filter so no stale order
     * stays attached.
     */
    public void reset() {
        OrderCache.getInstance().setCurrentOrder(null);
        LocationReportBusinessService.getInstance().stopReporting();
        LocationReportBusinessService.getInstance().updateOrderFilter(null);
    }

    public static void showDaemonDialog(Activity context) {
        ServingUtil.showDaemonDialog(context);
    }

    public static void setDaemonService(boolean state) {
        ServingPreference.getInstance().putBoolean("daemon_service", state);
    }

    /**
     * Callers must handle OrderNULLException when no order is current.
     */
    public static NOrderInfo getCurrentServingOrder() throws Exception {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            return order;
        }
        throw new OrderNULLException("getCurrentServingOrder can not be null");
    }

    public static void updateSerialOid(String oid, String serialOid) {
        OrderCache.getInstance().setSerialOid(oid, serialOid);
    }

    public static void updateOrderStatus(String oid, int status) {
        OrderCache.getInstance().setOrderStatus(oid, status);
    }

    public static void clearOrderCache() {
        OrderCache.getInstance().clearOrders();
    }

    public static void finishOrder(FragmentActivity activity, NOrderInfo order, IOrderServingCallbacks.ITripEndCallback iCallBack, Bundle data, String strategyType, String buttonToken, int selectType) {
        FinishOrderUtil finishOrderUtil = new FinishOrderUtil(activity, order, iCallBack, data, strategyType, buttonToken, selectType);
        finishOrderUtil.finishOrder();
    }

    public static boolean isDaemonService() {
        return ServingPreference.getInstance().getBoolean("daemon_service", false);
    }

    public static void onServingStateChanged(boolean isOnServing) {
        // Only the transition to not serving clears the cache and turns the daemon flag off; true
        // is ignored.
        if (!isOnServing) {
            clearOrderCache();
            setDaemonService(false);
        }
    }

    public static final BusinessCallbacks.StateListener SERVING_STATE_LISTENER = new BusinessCallbacks.StateListener() {
        @Override
        public void onStateChanged(boolean b) {
            onServingStateChanged(b);
        }
    };

    public static void requestOrderDetail(String oid, String travelId, final NetRequestCallback<OrderDetailResponse> callback) {
        RequestHttpBiz requestHttpBiz = new RequestHttpBiz();
        requestHttpBiz.getCurrentServingOrder(oid, travelId, callback);
    }

    public static void endCharge(final FragmentActivity activity,
                                 final NOrderInfo order,
                                 IOrderServingCallbacks.IChargeEndCallback iCallBack) {
        // If either argument is null this does nothing and the callback is never called.
        if (activity != null && order != null) {
            EndChargeUtil endChargeUtil = new EndChargeUtil(activity, iCallBack);
            endChargeUtil.stopServing(order.mOrderId);
        }
    }

    public static void stopServing() {
        ServingUtil.stopServingIfIdle();
    }

    public static NOrderInfo getOrderById(String oid) {
        return OrderCache.getInstance().getOrder(oid);
    }

    /**
     * Returns null when there is no current order.
     */
    public static String getCurrentOrderId() {
        CommonNOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder != null) {
            return currentOrder.mOrderId;
        }

        return null;
    }


    public static boolean isServingActive() {
        return ServingUtil.isServing();
    }

    public static String getLastOrderId() {
        return ServingPreference.getInstance().getChargingOid();
    }

    public static void setOrderFinished(String oid, boolean isFinishedDel) {
        OrderCache.getInstance().removeOrder(oid, isFinishedDel);
    }
    static {
        // Runs on first use of this class, so the cache is cleared on serving-state changes only
        // after something has touched OrderServingClient.
        DriverSession.getInstance().addStateListener(SERVING_STATE_LISTENER);
    }


}
