package com.didi.sdk.foundation.net;

/**
 * NetRequestCallback whose methods do nothing, for callers that need only one of them.
 */
public abstract class NetRequestCallbackAdapter<T> implements NetRequestCallback<T> {
    @Override
    public void onReceiveResponse(String id, T response) {
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse response) {
    }
}
