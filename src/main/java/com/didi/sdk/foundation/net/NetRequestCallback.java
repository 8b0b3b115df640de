package com.didi.sdk.foundation.net;

/**
 * Result of a request sent through NetRequestManager; the first argument identifies the request.
 */
public interface NetRequestCallback<T> {
    void onReceiveResponse(String id, T response);

    void onReceiveError(String id, BaseNetResponse response);
}
