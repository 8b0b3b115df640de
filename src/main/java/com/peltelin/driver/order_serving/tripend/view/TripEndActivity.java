package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;

/** The trip-end screen of an order, per scene (detail / end / canceled). */
public class TripEndActivity extends BaseRawActivity {

    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    @NonNull
    public static Intent createIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        context.startActivity(createIntent(context, scene, orderId, travelId));
    }
}
