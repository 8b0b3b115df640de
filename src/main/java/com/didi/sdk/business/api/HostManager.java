package com.didi.sdk.business.api;

/** The server host the network layer uses now. */
public final class HostManager {

    private static final HostManager INSTANCE = new HostManager();

    private volatile String host;

    private HostManager() {
    }

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
