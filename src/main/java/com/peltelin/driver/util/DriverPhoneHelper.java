package com.peltelin.driver.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ServiceManager;
import com.didi.sdk.business.api.UserInfoProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;

public final class DriverPhoneHelper {

    public static final String TAG = "DriverPhoneHelper";

    public static void dialPhone(Context context, String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer, so the user still has to press call and no
            // CALL_PHONE permission is needed.
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().error("Can't call phone", e);
        }

    }

    public static void showWaiting(Context context) {
        ServiceManager.getInstance().showWaiting();
    }

    public static void hideWaitingDialog(Context context) {
        hideWaiting(context);
    }

    /**
     * Shows the waiting indicator, asks the server for a masked number for the order, then offers
     * to dial it.
     */
    public static void requestVirtualPhone(Context context, String orderId) {
        // A null order id or context returns before the waiting indicator is shown, so nothing is
        // left to hide.
        if (orderId == null || context == null) {
            return;
        }

        AppLogger.getInstance().warn( "oid = " + orderId);

        DriverPhoneHelper.showWaiting(context);

        new RequestHttpBiz().getVirtualPhone(orderId, new NetRequestCallback<NGetVirtualPhoneResponse>() {
            @Override
            public void onReceiveResponse(String requestId, NGetVirtualPhoneResponse response) {

                // Every response path hides the indicator first, so it never stays up after a
                // reply or an error.
                hideWaitingDialog(context);
                if (response != null) {
                    // The dial prompt appears only when errno is 0 and a non-empty phone came
                    // back; otherwise only a non-empty errmsg is toasted.
                    if (response.errno == 0 && response.data != null && !StringUtils.isEmpty(response.data.mPhone)) {
                        confirmDialCallerPhone(context, orderId, response.data.mPhone);
                    } else {
                        if (!StringUtils.isEmpty(response.errmsg)) {
                            ErrorToaster.getInstance().show(response.errmsg);
                        }
                    }
                }
            }

            @Override
            public void onReceiveError(String requestId, BaseNetResponse error) {

                hideWaitingDialog(context);
                AppLogger.getInstance().warn("NumProtect degrade fail" + orderId);
            }
        });
    }

    public static void confirmDialCallerPhone(final Context context, final String order, final String phone) {
        if (context == null || order == null) {
            AppLogger.getInstance().debug(TAG, "dialCallerPhone context or order is empty");
            return;
        }

        AppLogger.getInstance().debug(TAG, "dialCallerPhone is protectedNum");
        if (TextUtils.isEmpty(phone)) {
            return;
        }

        // The dialog is attached to the top activity, not to the given context, which is only used
        // for strings.
        ServiceManager.getInstance().showDialog(BaseRawActivity.getTopActivity(),
                new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(context.getString(com.peltelin.driver.R.string.hh_main_connect_passenger))
                        .setMessage(phone)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2).setText(context.getString(com.peltelin.driver.R.string.cancel)).build())
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1).setDefault(true).setText(context.getString(com.peltelin.driver.R.string.confirm)).build()).build(), new DialogServiceProvider.DialogCallback<Object>() {
                    @Override
                    public void onDialogResult(@Nullable String dialogOrderId, @Nullable Object data, @Nullable String key) {
                        dialPhone(context, phone);
                    }
                });
    }

    public static String getDriverPhone() {
        return UserInfoProvider.getInstance().getPhone();
    }

    public static void hideWaiting(Context context) {
        ServiceManager.getInstance().hideWaiting();
    }
}
