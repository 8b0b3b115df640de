/*
 * Rewrites each outgoing OkHttp request so that, when the remote toggle is on, the first "https"
 * in its URL becomes "http" before the chain proceeds; toHttp also serves plain URL strings.
 */
package com.didi.map.nettransformation;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络层按开关把https替换为http
 */

public class UrlOkInterceptor implements Interceptor {
    public static final String HTTP = "http";
    public static final String HTTPS = "https";
    public final static String SWITCH_KEY = "net_transform_https2http_v2";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Request.Builder builder = request.newBuilder();
        builder.url(toHttp(url));
        return chain.proceed(builder.build());
    }

    public static String toHttp(String url) {
        // Empty or short URLs and a closed toggle return the input unchanged; the toggle is read
        // on every call.
        if (!TextUtils.isEmpty(url) && url.length() >= 8 && Apollo.getToggle(SWITCH_KEY).allow()) {
            return url.replaceFirst(HTTPS, HTTP);
        }
        return url;
    }
}
