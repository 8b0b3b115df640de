// Stand-in for the payment sign SDK's sign presenter contract (a sign flow driven by the host page).
package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.open.param.SignParam;

import yd.SignListener;

public interface SignPresenter {
    boolean isWebSign();

    void onPageResume();

    void handleResult(int result);

    void sign(SignParam param, SignListener listener);
}
