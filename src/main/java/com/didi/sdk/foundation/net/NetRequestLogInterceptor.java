package com.didi.sdk.foundation.net;

import android.util.Log;

import java.io.IOException;

import netlog.NetLogLevel;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, URL, status and time once init has run, at the level NetLogLevel allows.
 */
public class NetRequestLogInterceptor implements Interceptor {
    private static final String TAG = "NetRequest";
    private static volatile boolean enabled;

    public static void init() {
        enabled = true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled || !NetLogLevel.isLoggable(Log.DEBUG)) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                    + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }
}
