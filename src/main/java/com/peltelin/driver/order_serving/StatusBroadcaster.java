package com.peltelin.driver.order_serving;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;

/**
 * Relays internal order events and online-state changes as intents with package-prefixed actions,
 * always adding the driver's phone.
 */
public class StatusBroadcaster extends BroadcastReceiver implements OnlineStateBusinessServiceProvider.OnlineStateListener {
    public static final String ACTION_DRIVER_USER_STATE_CHANGED;
    public static final String ACTION_DRIVER_ORDER_STATE_CHANGED;
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_USER_STATE = "user_state";
    public static final String EXTRA_ORDER_STATE = "order_state";
    public static final String EXTRA_ORDER_ID = "order_id";

    /**
     * Order state sent for status-error broadcasts; it equals the -1 default used for a missing
     * status.
     */
    public static final int ORDER_EXCEPTION_STATUS = -1;

    static {
        // Broadcast the driver's user state whenever the online state changes
        OnlineStateBusinessService.getInstance().registerListener(new StatusBroadcaster());
        // Actions use the package name as a prefix, for example
        // "<package>.action.DRIVER_USER_STATE_CHANGED", so they stay unique to this app.
        ACTION_DRIVER_USER_STATE_CHANGED = HHDriverApplication.getInstance().getPackageName() + ".action.DRIVER_USER_STATE_CHANGED";
        ACTION_DRIVER_ORDER_STATE_CHANGED = HHDriverApplication.getInstance().getPackageName() + ".action.DRIVER_ORDER_STATE_CHANGED";
    }

    public static void registerOrderReceiver(Context context) {
        StatusBroadcaster statusReceiver = new StatusBroadcaster();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_finish_success");
        intentFilter.addAction("action_order_status_changed");
        intentFilter.addAction("action_order_canceled_by_driver");
        intentFilter.addAction("action_order_cancel_by_passenger");
        intentFilter.addAction("action_order_status_error");
        // There is no switch case for grab success, so this action ends in a null intent and
        // nothing is dispatched.
        intentFilter.addAction("action_order_grab_success");

        // Local broadcasts stay inside the process. Each call adds a new receiver, so calling this
        // twice makes every event dispatch twice.
        LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, intentFilter);
    }

    public static void register(Context context) {
        registerOrderReceiver(context);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent statusIntent = null;
        // Actions not listed here leave statusIntent null, which dispatchStatusIntent ignores.
        switch (action) {
            case "action_order_cancel_by_passenger":
            case "action_order_canceled_by_driver":
                statusIntent = buildCancelIntent(intent);
                break;
            case "action_order_finish_success":
                statusIntent = buildFinishIntent(intent);
                break;
            case "action_order_status_changed":
                statusIntent = buildOrderStatusIntent(intent);
                break;
            case "action_order_status_error":
                statusIntent = buildErrorIntent(intent);
                break;
        }

        dispatchStatusIntent(statusIntent);
    }

    @Override
    public void onStartOff(boolean b, @Nullable Bundle bundle) {

        dispatchStatusIntent(buildUserStateIntent());
    }

    @Override
    public void onEndOff(boolean b, @Nullable Bundle bundle) {

        dispatchStatusIntent(buildUserStateIntent());
    }


    public final Intent buildUserStateIntent() {
        Intent statusIntent = new Intent(ACTION_DRIVER_USER_STATE_CHANGED);
        // Encodes online as 1 and anything else as 0.
        int userState = OnlineStateBusinessService.getInstance().isOnline() ? 1 : 0;
        statusIntent.putExtra(EXTRA_USER_STATE, userState);
        return statusIntent;
    }

    public final Intent buildErrorIntent(Intent intent) {
        Intent statusIntent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        String oid = intent.getStringExtra("params_oid");

        statusIntent.putExtra(EXTRA_ORDER_ID, oid);

        statusIntent.putExtra(EXTRA_ORDER_STATE, ORDER_EXCEPTION_STATUS);

        return statusIntent;
    }

    public final Intent buildCancelIntent(Intent intent) {
        Intent statusIntent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        String oid = intent.getStringExtra("params_oid");

        statusIntent.putExtra(EXTRA_ORDER_ID, oid);
        // Cancellation by either the passenger or the driver is reported as the same state, 7.
        statusIntent.putExtra(EXTRA_ORDER_STATE, 7);
        return statusIntent;
    }

    public final Intent buildFinishIntent(Intent intent) {
        Intent statusIntent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        String oid = intent.getStringExtra("params_oid");

        statusIntent.putExtra(EXTRA_ORDER_ID, oid);
        //服务结束
        statusIntent.putExtra(EXTRA_ORDER_STATE, 5);
        return statusIntent;
    }

    public final void dispatchStatusIntent(Intent statusIntent) {
        if (statusIntent == null) {
            return;
        }

        statusIntent.putExtra(EXTRA_PHONE, DriverSession.getInstance().getPhone());

        // The sync send delivers to all receivers on this thread before returning, so the log
        // entry comes after delivery.
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcastSync(statusIntent);

        logStatusIntent(statusIntent);
    }

    public final void logStatusIntent(Intent statusIntent) {
        String action = statusIntent.getAction();
        String phone = statusIntent.getStringExtra(EXTRA_PHONE);
        // A -1 default means a missing extra shows up as -1 in the log.
        int userStatus = statusIntent.getIntExtra(EXTRA_USER_STATE, -1);
        int orderStatus = statusIntent.getIntExtra(EXTRA_ORDER_STATE, -1);
        String oid = statusIntent.getStringExtra(EXTRA_ORDER_ID);
        String msg = "StatusBroadcaster action =" + action
                + " ,phone = " + phone
                + (ACTION_DRIVER_USER_STATE_CHANGED.equalsIgnoreCase(action) ? (" ,userStatus = " + userStatus) : (" , orderStatus = " + orderStatus + " , oid = " + oid));
        AppLogger.getInstance().info(msg);
    }


    public final Intent buildOrderStatusIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("parameter_status_changed_bundle");
        if (bundle == null) {
            return null;
        }
        String oid = bundle.getString("parameter_order_change_oid", null);
        // A missing status defaults to -1, which matches ORDER_EXCEPTION_STATUS, so receivers
        // cannot tell it apart from an error broadcast.
        int orderStatus = bundle.getInt("parameter_order_change_status", -1);
        // Without an order id the change is dropped and the audio cache is left as it is.
        if (TextUtils.isEmpty(oid)) {
            return null;
        }
        Intent statusIntent = new Intent(ACTION_DRIVER_ORDER_STATE_CHANGED);
        // The cache is cleared only for status changes that carry a non-empty oid.
        AudioRecordServingCacheManager.INSTANCE.clearCacheByType("type_order_status_change");

        statusIntent.putExtra(EXTRA_ORDER_ID, oid);

        statusIntent.putExtra(EXTRA_ORDER_STATE, orderStatus);
        return statusIntent;
    }
}
