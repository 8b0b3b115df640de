// Stand-in for the safety OneSDK's business session: runs one business's flow as the running one; card and car-face captures show their guide and capture screens, while face and voice captures have no screens here and end "cancelled".
package com.didi.safety.onesdk.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ui.GuideActivity;

import tf.OneSdkManager;
import ye.ResultCode;

public class BusinessSession<T extends OneSdkBusiness> {
    private final Context context;
    private final OneSdkParam param;
    private final T business;

    public BusinessSession(Context context, OneSdkParam param, T business) {
        this.context = context;
        this.param = param;
        this.business = business;
    }

    public void start() {
        OneSdkManager.current = business;
        if (param.bizType == BIZ_TYPE.TYPE_OCR || param.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            GuideActivity.open(context);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> OneSdkManager.notifyResult(ResultCode.USER_CANCEL, null));
        }
    }
}
