package com.didi.sdk.foundation.net.core;

import android.content.Context;

import delegate.HostDelegate;
import delegate.HostDelegateHolder;

import okhttp3.HttpUrl;

/**
 * Request client of the new path: sends only the URLs that the registered host delegate's filter allows.
 */
public class NetNewRequestClient extends NetRequestClient {
    public NetNewRequestClient(Context context) {
        super(context);
    }

    @Override
    protected boolean isAllowed(HttpUrl url) {
        HostDelegate delegate = HostDelegateHolder.get();
        return delegate == null || delegate.getUrlFilter() == null || delegate.getUrlFilter().isAllowed(url);
    }
}
