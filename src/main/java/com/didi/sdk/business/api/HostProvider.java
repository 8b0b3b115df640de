package com.didi.sdk.business.api;

/** The API host requests are sent to: the base URL of the registered {@link HostConfig}. */
public final class HostProvider {

    private static final HostProvider INSTANCE = new HostProvider();

    private HostProvider() {
    }

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    /** Scheme and host of the API server. */
    public String getHost() {
        return HostConfig.getInstance().getBaseUrl();
    }
}
