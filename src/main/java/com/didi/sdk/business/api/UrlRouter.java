package com.didi.sdk.business.api;

import android.content.Context;

/** Opens an address (web page or app link) in what the system has for it. */
public final class UrlRouter {

    private static final UrlRouter INSTANCE = new UrlRouter();

    private UrlRouter() {
    }

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    public boolean openUrl(Context context, String url) {
        return WebLinks.open(context, url, null, true);
    }

    public boolean open(Context context, String url) {
        return openUrl(context, url);
    }
}
