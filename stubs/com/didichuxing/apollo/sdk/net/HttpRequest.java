// Stand-in for the remote-toggle SDK's server address settings (kept; the store takes the switches of the app's config load).
package com.didichuxing.apollo.sdk.net;

public class HttpRequest {
    public static volatile String proxyUrl;
    public static volatile String baseUrl = "";
    public static volatile boolean useTestServer = false;

    public static void setProxyUrl(String url) {
        proxyUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static void setUseTestServer(boolean isUse) {
        useTestServer = isUse;
    }
}
