// Stand-in for the sign-in base SDK's server addresses: every environment uses the passport URLs of the app's HostConfig.
package com.didi.unifylogin.base.net;

import com.didi.sdk.business.api.HostConfig;

public class LoginNetConstants {
    public static final String RELEASE_BASE_URL = HostConfig.getInstance().getPassportLoginUrl();
    public static final String PRE_RELEASE_BASE_URL = RELEASE_BASE_URL;
    public static final String DEBUG_BASE_URL = RELEASE_BASE_URL;
    public static final String RELEASE_FOUR_ELEMENTS_URL = HostConfig.getInstance().getPassportUrl();
    public static final String DEBUG_FOUR_ELEMENTS_URL = RELEASE_FOUR_ELEMENTS_URL;

    /** The host's own base URL (setNetBaseUrl, or setNetHost with setNetPath); null keeps the environment's. */
    public static volatile String netBaseUrl;
    private static String netHost;
    private static String netPath;

    public static void setNetBaseUrl(String url) {
        netBaseUrl = url;
    }

    public static synchronized void setNetHost(String host) {
        netHost = host;
        join();
    }

    public static synchronized void setNetPath(String path) {
        netPath = path;
        join();
    }

    private static void join() {
        if (netHost != null) {
            netBaseUrl = netHost + (netPath == null ? "" : netPath);
        }
    }
}
