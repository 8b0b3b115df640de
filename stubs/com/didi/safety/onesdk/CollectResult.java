// Stand-in for the safety OneSDK collect result handed to the caller's ResultCallback.
package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

public class CollectResult {
    /** The SDK's success code; every other code is a failure. */
    public static final int CODE_SUCCESS = 100000;

    public int code;
    public String message;
    public JSONObject data;
    public String oneId;
    public String source;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;

    public CollectResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "CollectResult{code=" + code + ", message=" + message + ", oneId=" + oneId + "}";
    }
}
