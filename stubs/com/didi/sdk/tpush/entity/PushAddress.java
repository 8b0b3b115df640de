// Stand-in for the push SDK's long-link server address.
package com.didi.sdk.tpush.entity;

public class PushAddress {
    private final String host;
    private final int port;

    public PushAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
