package com.didi.sdk.business.core.broadorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppRuntime;
import com.didi.sdk.business.view.BaseRawActivity;

/** The screen that shows broadcast orders to the driver. */
public class BroadOrderActivity extends BaseRawActivity {

    /** Starts the screen; with no context, from the application. */
    public static void start(@Nullable Context context) {
        Context from = context != null ? context : AppRuntime.getInstance().getAppContext();
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, BroadOrderActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
