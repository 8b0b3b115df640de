package com.didi.sdk.business.core.carstatus.api.model;

import android.os.Bundle;

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

/** A go-online intercept to process: the server's intercept model, extras for the route, and who hears a face result. */
public class InterceptParam {
    private final InterceptModel interceptModel;
    private final Bundle extra;
    private final IDiFaceVerifyResultCallback callback;

    public InterceptParam(InterceptModel interceptModel, Bundle extra, IDiFaceVerifyResultCallback callback) {
        this.interceptModel = interceptModel;
        this.extra = extra;
        this.callback = callback;
    }

    public InterceptModel getInterceptModel() {
        return interceptModel;
    }

    public Bundle getExtra() {
        return extra;
    }

    public IDiFaceVerifyResultCallback getCallback() {
        return callback;
    }
}
