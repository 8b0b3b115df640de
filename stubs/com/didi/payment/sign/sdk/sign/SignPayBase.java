// Stand-in for the payment sign SDK's base of sign channels: errors go to the caller's callback; a finished sign is checked with the sign service, which is not reachable here (so: not signed).
package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import yd.PayCallback;

public abstract class SignPayBase {
    public final Context context;
    public final SignRequester requester = new SignRequester();
    public PayCallback callback;
    public int payType;
    public boolean waiting;

    public SignPayBase(Context context) {
        this.context = context;
    }

    public void onError(int code, String message) {
        if (callback != null) {
            callback.onFail(code, message);
        }
    }

    /** The channel's page is open: its outcome is checked when the app comes back. */
    public void startWaiting() {
        waiting = true;
    }

    /** The channel's page has returned: the sign state is asked for, which here is "not signed". */
    public void finishSign() {
        waiting = false;
        if (callback != null) {
            callback.onFail(SignRequester.CODE_UNAVAILABLE, "not signed");
        }
    }

    public void release() {
        callback = null;
    }
}
