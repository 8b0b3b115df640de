// Stand-in for the push SDK's message-gateway requests: the gateway host they go to, as the app sets it.
package com.didi.sdk.push.http;

public final class MsgGateRequest {
    private static volatile String host;

    private MsgGateRequest() {
    }

    public static void setHost(String gatewayHost) {
        host = gatewayHost;
    }

    public static String getHost() {
        return host;
    }
}
