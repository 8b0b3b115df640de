package com.didi.sdk.business.api;

/**
 * Base URLs of the order server's calls, from the registered {@link HostConfig}.
 */
public final class ServerHostConfig {

    private static final ServerHostConfig INSTANCE = new ServerHostConfig();

    private ServerHostConfig() {
    }

    public static ServerHostConfig getInstance() {
        return INSTANCE;
    }

    public String getHostUrl() {
        return HostConfig.getInstance().getHost();
    }

    /** The invite host; the tree names none of its own, so it is the order host. */
    public String getInviteHostUrl() {
        return getHostUrl();
    }
}
