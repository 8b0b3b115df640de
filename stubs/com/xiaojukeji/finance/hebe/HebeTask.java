// Stand-in for the monthly-pay (Hebe) SDK's pay entry: no monthly-pay service is reachable here, so every payment fails (not paid) on the main thread.
package com.xiaojukeji.finance.hebe;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class HebeTask {
    private static final HebeTask INSTANCE = new HebeTask();

    private volatile HebePayKfParams lastParams;

    public static HebeTask getInstance() {
        return INSTANCE;
    }

    public void startPay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        lastParams = params;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onFail("monthly pay is not available"));
    }

    /** The request of the last payment. */
    public HebePayKfParams getLastParams() {
        return lastParams;
    }
}
