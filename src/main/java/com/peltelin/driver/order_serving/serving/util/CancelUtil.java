package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.LoginInfo;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;

/** The driver's cancel of an order: asked of the server, and applied when it takes it. */
public final class CancelUtil {

    public static final String API_CANCEL_ORDER = "dCancelOrder";

    private CancelUtil() {
    }

    /**
     * Asks the server to cancel the order (with the driver's reason, which may be null). An answer
     * with errno 0 is applied through OrderCancelManager before the callback (which may be null) is
     * told. Returns the request handle.
     */
    public static Object cancelOrder(final String oid, String reason,
                                     final NetRequestCallback<BaseNetResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setBaseUrl(HostConfig.getInstance().getHost())
                .setPath(API_CANCEL_ORDER)
                .setSigned(true)
                .setCacheable(false)
                .useCommonParams(true)
                .putParam("token", LoginInfo.getInstance().getToken())
                .putParam("oid", oid)
                .putParam("reason", reason == null ? "" : reason)
                .build();
        return NetRequestManager.getInstance().sendRequest(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                if (response != null && response.errno == 0) {
                    CancelModel model = new CancelModel();
                    model.oid = oid;
                    model.isSuccess = true;
                    OrderCancelManager.getInstance().handleCancel(model);
                    if (callback != null) {
                        callback.onReceiveResponse(id, response);
                    }
                } else if (callback != null) {
                    callback.onReceiveError(id, response);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                if (callback != null) {
                    callback.onReceiveError(id, response);
                }
            }
        });
    }

    /** Asks the driver to confirm, then cancels; a refused cancel shows the server's message. */
    public static void cancelOrder(final Activity activity, final String oid) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(oid)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.hh_main_cancel_order_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        cancelOrder(oid, null, new NetRequestCallback<BaseNetResponse>() {
                            @Override
                            public void onReceiveResponse(String id, BaseNetResponse response) {
                            }

                            @Override
                            public void onReceiveError(String id, BaseNetResponse response) {
                                if (response != null && !TextUtils.isEmpty(response.errmsg)) {
                                    ErrorToaster.getInstance().showError(response.errmsg);
                                } else {
                                    ErrorToaster.getInstance().showError(R.string.hh_main_driver_sdk_local_err_network);
                                }
                            }
                        }))
                .show();
    }
}
