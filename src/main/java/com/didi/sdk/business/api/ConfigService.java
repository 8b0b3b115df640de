package com.didi.sdk.business.api;

/** The app's URLs, as its switches name them ("service_config" params). */
public final class ConfigService {

    /** URLs of the app. */
    public static final class UrlConfig {
        /** The contact URL, or null when the app names none. */
        public String getContactUrl() {
            return LocalToggles.get(ServiceConfig.SERVICE_CONFIG, false).getParams()
                    .getStringParam("contact_url", null);
        }
    }

    private static final ConfigService INSTANCE = new ConfigService();

    private final UrlConfig urlConfig = new UrlConfig();

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }
}
