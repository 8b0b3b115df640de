package com.peltelin.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;

/** The screen the app keeps when the driver has refused the privacy agreement. */
public class PrivacyProtocolRejectedHomeActivity extends BaseRawActivity {

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, PrivacyProtocolRejectedHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
