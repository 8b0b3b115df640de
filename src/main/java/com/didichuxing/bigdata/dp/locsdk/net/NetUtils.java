package com.didichuxing.bigdata.dp.locsdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state checks and the HTTP result of the location SDK's requests. */
public final class NetUtils {

    private NetUtils() {
    }

    /** An active network exists and is connected. */
    public static boolean isNetworkConnected(Context context) {
        final NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** An active network exists and is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        final NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Status code and body of one HTTP exchange. */
    public static class HttpResponse {
        public int httpRespCode;
        public String body;

        public HttpResponse(int httpRespCode, String body) {
            this.httpRespCode = httpRespCode;
            this.body = body;
        }

        @Override
        public String toString() {
            return "HttpResponse{code=" + httpRespCode + ", body=" + body + "}";
        }
    }
}
