// Stand-in for the payment sign SDK's base sign presenter: failures go to the listener; the sign result is asked of the sign service, which is not reachable here (so: not signed).
package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import yd.SignListener;

public abstract class BaseSignPresenter {
    public final Context context;
    public final SignModel signModel = new SignModel();
    public SignListener signListener;
    public int channelType;
    public boolean pageShown;

    public BaseSignPresenter(Context context) {
        this.context = context;
    }

    public void onSignFailure(int code, String error) {
        if (signListener != null) {
            signListener.onSignFail(code, error);
        }
    }

    /** The sign page is open. */
    public void onSignPageShown() {
        pageShown = true;
    }

    /** Asks the sign service whether the channel is now signed; here it is not. */
    public void querySignResult() {
        onSignFailure(SignRequester.CODE_UNAVAILABLE, "not signed");
    }
}
