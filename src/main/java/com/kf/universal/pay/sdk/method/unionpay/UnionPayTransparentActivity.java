package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

/**
 * A see-through screen that runs one UnionPay payment of the order in the "orderInfo" extra and
 * hands UnionPay's answer ("pay_result") to the registered callback, then closes.
 */
public class UnionPayTransparentActivity extends Activity {
    /** UnionPay's production mode. */
    public static final String MODE = "00";

    private static volatile IUPPayCallBack callBack;

    public static void registerCallback(IUPPayCallBack upCallBack) {
        callBack = upCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String orderInfo = getIntent().getStringExtra("orderInfo");
        int started = UPPayAssistEx.startPay(this, null, null, orderInfo, MODE);
        if (started != UPPayAssistEx.PLUGIN_VALID) {
            deliver("fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        deliver(data == null ? null : data.getStringExtra("pay_result"));
    }

    private void deliver(String result) {
        IUPPayCallBack cb = callBack;
        callBack = null;
        if (cb != null) {
            cb.onResult(result);
        }
        finish();
    }
}
