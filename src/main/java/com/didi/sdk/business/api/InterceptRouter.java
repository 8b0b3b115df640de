package com.didi.sdk.business.api;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;

/** Opens the page a go-online intercept routes to; the extras' values go on as query parameters. */
public final class InterceptRouter {

    private static final InterceptRouter INSTANCE = new InterceptRouter();

    private InterceptRouter() {
    }

    public static InterceptRouter getInstance() {
        return INSTANCE;
    }

    /** False when there is no address or nothing opened it. */
    public boolean route(Activity activity, InterceptModel.RouteInfo routeInfo, Bundle extra) {
        if (activity == null || routeInfo == null || routeInfo.url == null || routeInfo.url.isEmpty()) {
            return false;
        }
        Uri.Builder uri = Uri.parse(routeInfo.url).buildUpon();
        if (extra != null) {
            for (String key : extra.keySet()) {
                Object value = extra.get(key);
                if (value != null) {
                    uri.appendQueryParameter(key, String.valueOf(value));
                }
            }
        }
        return UrlRouter.getInstance().openUrl(activity, uri.build().toString());
    }
}
