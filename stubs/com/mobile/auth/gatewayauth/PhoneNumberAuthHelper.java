// Stand-in for the carrier one-key login SDK: there is no mobile-data link to a carrier's gateway here, so the
// environment is never available and every number fetch and token request fails (with a TokenRet JSON).
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.TokenRet;

public final class PhoneNumberAuthHelper {
    public static final String CODE_ENV_UNAVAILABLE = "env_unavailable";

    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private String authSdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** Whether a carrier number can be fetched: needs the SDK key and a carrier data link, and there is no link here. */
    public boolean checkEnvAvailable() {
        return false;
    }

    public void getLoginMaskPhone(int timeoutMs, OnLoginPhoneListener listener) {
        listener.onGetFailed(failure());
    }

    public void getLoginToken(int timeoutMs, TokenResultListener listener) {
        listener.onTokenFailed(failure());
    }

    private String failure() {
        String why = authSdkInfo == null || authSdkInfo.isEmpty() ? "no SDK key" : "no carrier data link";
        return TokenRet.toJson(CODE_ENV_UNAVAILABLE, why, null);
    }

    /** The SDK's own log switch. */
    public static final class PnsReporter {
        public volatile boolean loggerEnabled = true;

        public void setLoggerEnable(boolean enabled) {
            loggerEnabled = enabled;
        }
    }
}
