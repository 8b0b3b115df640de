package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.util.ThemeTextUtil;
import com.peltelin.driver.util.ToastUtil;
import com.google.gson.Gson;

import serving.ServingManagerImpl;

/**
 * Static helpers for entering and leaving the serving state and for reporting order events through
 * dialogs and local broadcasts.
 */
public final class ServingUtil {

    private ServingUtil() {

    }


    /**
     * Process-wide flag held only in memory; the persisted counterpart is the DAEMON_SERVICE
     * preference, and both are set and cleared together.
     */
    public static boolean serving = false;
    public static final int DIALOG_TIMEOUT_SECONDS = 25;

    public static void showConfirmDialog(String message, Activity currentActivity) {
        if (ActivityUtils.isInvalid(currentActivity)) {
            return;
        }

        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setMessage(message)
                .setPositiveButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(1)
                        .setCloseOnClick(true)
                        .setText(currentActivity.getString(R.string.confirm))
                        .build())
                .build();

        DialogServiceManager.getInstance().show(currentActivity, dialogInfo);
    }


    /**
     * A null order still switches serving on; only logging and storing the charging order id are
     * skipped.
     */
    public static void startServing(final NOrderInfo mOrder) {
        serving = true;
        LocationReportBusinessService.getInstance().start();
        ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, true);
        // Both entering and leaving serving schedule this with the same 1000 ms delay.
        CityInfo.getInstance().scheduleDelayed(1000L);
        if (mOrder != null) {
            AppLogger.getLogger().info(">>>  status=" + mOrder.mStatus);
            ServingPreference.getInstance().setChargingOid(mOrder.mOrderId);
        }

        RecoverReportManager.start();
    }

    /**
     * 通知订单数据更新
     *
     * @param oid oid
     */
    public static void notifyOrderDeleted(String oid) {
        // Blank ids are dropped so receivers never get an empty "params_oid".
        if (ThemeTextUtil.isBlank(oid)) {
            return;
        }
        AppLogger.getLogger().debug("OrderManager: notifyOrderChanged " + oid);
        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", oid);
        // Asynchronous local broadcast, unlike broadcastOrderError, which delivers synchronously.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /** Tells the serving manager outside the page (serving.ServingManager) the order's new data. */
    public static void notifyOrderUpdated(com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo order) {
        if (order != null) {
            ServingManagerImpl.getInstance().notifyOrder(new Gson().toJson(order));
        }
    }

    public static void notifyOrderError(String s) {
        broadcastOrderError(s);
    }

    public static void handleOrderError(Activity activity, BaseNetResponse baseNetResponse, String oid) {
        // Orders not in the cache are ignored: no dialog, no broadcast.
        final NOrderInfo nOrderInfo = OrderCache.getInstance().getOrder(oid);
        if (nOrderInfo != null) {
            // The order is removed from the cache before the dialog, so the error is reported even
            // if the user never answers.
            OrderCache.getInstance().removeOrder(nOrderInfo.mOrderId, false);
            AppLogger.getLogger().info("order status error , cur=" + nOrderInfo.mStatus);
            try {
                // Captured before the dialog so the callback compares against the id as it was
                // when the dialog opened.
                final String orderId = nOrderInfo.mOrderId;
                DialogServiceManager.getInstance().showWithCallback(activity, new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(baseNetResponse.errmsg)
                        .setPositiveButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setType(1)
                                .setCloseOnClick(true)
                                .setText(activity.getString(R.string.hh_main_driver_sdk_i_know))
                                .build())
                        .build(), new DialogServiceProvider.DialogCallback<Object>() {
                    @Override
                    public void onResult(@Nullable String tag, @Nullable Object data, @Nullable String ext) {
                        // The error broadcast waits for the user to close the dialog.
                        if (ThemeTextUtil.isBlank(orderId) || orderId.equals(nOrderInfo.mOrderId)) {
                            notifyOrderError(nOrderInfo.mOrderId);
                        }
                    }
                });
            } catch (Exception e) {
                ToastUtil.showShort(baseNetResponse.errmsg);
                broadcastOrderError(nOrderInfo.mOrderId);
            }
        }
    }

    public static void dismissDialog() {
        DialogServiceManager.getInstance().dismiss();
    }

    public static void showDaemonDialog(Activity context) {
        if (context != null) {
            // Dialog is shown with a 25 second timeout.
            DialogServiceManager.getInstance().showDialog(context, null, false, DIALOG_TIMEOUT_SECONDS, null);
        }
    }


    public static void broadcastOrderError(String orderId) {

        Intent intent = new Intent("action_order_status_error");
        intent.putExtra("params_oid", orderId);
        // sendBroadcastSync runs the receivers before this method returns.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(intent);
    }

    public static boolean isServing() {
        return serving;
    }

    /**
     * Does nothing while a current order exists, so serving stays on until no current order is
     * left.
     */
    public static void stopServingIfIdle() {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            ServingPreference.getInstance().putBoolean(ServingPreference.DAEMON_SERVICE, false);
            // Clearing the id makes getChargingOid return null again.
            ServingPreference.getInstance().setChargingOid(null);
            serving = false;
            CityInfo.getInstance().scheduleDelayed(1000L);
        }
    }
}
