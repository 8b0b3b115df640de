package com.peltelin.driver.order_serving.modifydestination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ToggleService;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.io.Serializable;

/**
 * Passenger destination changes inside the app: a change request arrives as a local broadcast
 * (action_request_modify_destination), its outcome as another (action_destination_modified_by_passenger),
 * both with the model in the "dataModel" extra. The serving card listens through
 * {@link ModifyDestinationReceiver}; the map reads outcomes with {@link #parseResult}.
 */
public final class ModifyDestinationHelper {

    public static final String ACTION_REQUEST_MODIFY = "action_request_modify_destination";
    public static final String ACTION_MODIFY_RESULT = "action_destination_modified_by_passenger";
    public static final String EXTRA_DATA_MODEL = "dataModel";
    /** The switch that turns the feature on; off unless the app's toggle file sets it. */
    public static final String TOGGLE = "hh_driver_modify_destination";

    private static final String TAG = "ModifyDestinationHelper -> ";

    private ModifyDestinationHelper() {
    }

    public static boolean isEnabled() {
        return ToggleService.getInstance().get(TOGGLE).isAllowed();
    }

    public static void registerReceiver(ModifyDestinationReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REQUEST_MODIFY);
        filter.addAction(ACTION_MODIFY_RESULT);
        LocalBroadcastManager.getInstance(context()).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(ModifyDestinationReceiver receiver) {
        LocalBroadcastManager.getInstance(context()).unregisterReceiver(receiver);
    }

    /** The outcome carried by an action_destination_modified_by_passenger intent, or null. */
    @Nullable
    public static ModifyDestinationResultModel parseResult(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable data = intent.getSerializableExtra(EXTRA_DATA_MODEL);
        return data instanceof ModifyDestinationResultModel ? (ModifyDestinationResultModel) data : null;
    }

    /**
     * After the driver's reply went through: an accepted change is written to the cached order
     * (destination and stopovers), and the outcome is broadcast so the map reroutes and every card
     * of the request is cleared. A response without an outcome changes nothing.
     */
    public static void handleReplyResponse(@Nullable ModifyDestinationReplyResponse response) {
        if (response == null || response.data == null) {
            return;
        }
        ModifyDestinationResultModel result = response.data;
        AppLogger.getInstance().info(TAG + "handleReplyResponse " + result);
        if (result.isAccept) {
            NOrderInfo order = OrderCache.getInstance().getOrder(result.oid);
            if (order != null) {
                order.mToLat = result.toLat;
                order.mToLng = result.toLng;
                order.mToAddr = result.toAddress;
                order.mToPoiId = result.toPoiId;
                if (result.stopoverPoints != null) {
                    order.stopoverPoints = result.stopoverPoints;
                }
            }
        }
        Intent intent = new Intent(ACTION_MODIFY_RESULT);
        intent.putExtra(EXTRA_DATA_MODEL, result);
        LocalBroadcastManager.getInstance(context()).sendBroadcast(intent);
    }

    private static Context context() {
        return AppContextService.getInstance().getAppContext();
    }

    /** Hands change requests and outcomes to the two callbacks; intents without a model are dropped. */
    public abstract static class ModifyDestinationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (ACTION_REQUEST_MODIFY.equals(intent.getAction())) {
                Serializable data = intent.getSerializableExtra(EXTRA_DATA_MODEL);
                if (data instanceof RequestModifyDestinationModel) {
                    onRequestModify((RequestModifyDestinationModel) data);
                }
            } else if (ACTION_MODIFY_RESULT.equals(intent.getAction())) {
                ModifyDestinationResultModel result = parseResult(intent);
                if (result != null) {
                    onGetModifyResult(result);
                }
            }
        }

        public abstract void onRequestModify(@NonNull RequestModifyDestinationModel model);

        public abstract void onGetModifyResult(@NonNull ModifyDestinationResultModel model);
    }
}
