// Stand-in for the Alipay SDK's pay task: no Alipay is reachable here, so every order is answered as failed (resultStatus 4000, not paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String NOT_PAID = "resultStatus={4000};memo={Alipay is not available};result={}";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays orderInfo; blocks until Alipay answers (here at once). */
    public String pay(String orderInfo, boolean showLoading) {
        return NOT_PAID;
    }
}
