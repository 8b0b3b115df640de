// Stand-in for the payment sign SDK's sign channel contract.
package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.open.param.SignParam;

import yd.PayCallback;

public interface SignPay {
    void sign(SignParam param, PayCallback callback);

    void onSignStatus(int status);

    boolean isWxInstalled();

    void onResume();

    void release();
}
