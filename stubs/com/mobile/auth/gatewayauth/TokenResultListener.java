// Stand-in for the carrier one-key login SDK's token callback (results as TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
