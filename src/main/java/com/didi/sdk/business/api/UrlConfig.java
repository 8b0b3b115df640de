package com.didi.sdk.business.api;

/** The addresses of the app's H5 pages, on the H5 host of the host config. */
public final class UrlConfig {

    private static final UrlConfig INSTANCE = new UrlConfig();

    private final H5Urls h5Urls = new H5Urls();

    private UrlConfig() {
    }

    public static UrlConfig getInstance() {
        return INSTANCE;
    }

    public H5Urls getH5Urls() {
        return h5Urls;
    }

    public static final class H5Urls {
        /** The driver's own information page. */
        public String getPersonInfoUrl() {
            return HostConfig.getInstance().getHdUrl() + "/driver/person-info";
        }
    }
}
