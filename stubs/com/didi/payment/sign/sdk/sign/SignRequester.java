// Stand-in for the payment sign SDK's sign request: no sign service is reachable here, so every request fails ("not signed") on the main thread, unless a test's own call sets the answer.
package com.didi.payment.sign.sdk.sign;

import android.os.Handler;
import android.os.Looper;

import com.didi.payment.sign.sdk.server.bean.SignResult;

import java.util.Map;

public class SignRequester {
    public static final int CODE_UNAVAILABLE = -1;

    /** The answer to a sign request. */
    public interface SignCallback {
        void onSuccess(SignResult result);

        void onFailure(int code, String error);
    }

    private static volatile SignResult answer;

    /** For a test's own call only: later requests are answered with this result (null: unavailable). */
    public static void setAnswer(SignResult result) {
        answer = result;
    }

    public void requestSign(int channelId, int bindType, String pid, String callBackParams, Map<String, Object> extra, SignCallback callback) {
        final SignResult result = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(CODE_UNAVAILABLE, "sign service unavailable");
            }
        });
    }
}
