// Stand-in for the payment sign SDK's sign model: sign requests go through the SDK's requester.
package com.didi.payment.sign.sdk.sign;

import com.didi.payment.sign.sdk.server.bean.SignResult;

import java.util.Map;

public class SignModel {
    /** The answer to a sign request. */
    public interface SignResultCallback {
        void onSuccess(SignResult result);

        void onFailure(int code, String error);
    }

    private final SignRequester requester = new SignRequester();

    public void requestSign(int channelId, int bindType, String pid, String callBackParams, Map<String, Object> extra, SignResultCallback callback) {
        requester.requestSign(channelId, bindType, pid, callBackParams, extra, new SignRequester.SignCallback() {
            @Override
            public void onSuccess(SignResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, String error) {
                callback.onFailure(code, error);
            }
        });
    }
}
