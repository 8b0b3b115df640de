package com.didi.sdk.business.api;

/** Business settings: the reporting interval while online. */
public final class BusinessConfig {

    /** Switch whose params hold "interval" (ms). */
    public static final String BUSINESS_CONFIG = "business_config";
    /** Reporting interval when the app names none, as the location report uses. */
    public static final int DEFAULT_INTERVAL_MS = 3000;

    /** A business's settings, as its service gives them. */
    public static final class Settings {
    }

    private static final BusinessConfig INSTANCE = new BusinessConfig();

    private BusinessConfig() {
    }

    public static BusinessConfig getInstance() {
        return INSTANCE;
    }

    /** The reporting interval in ms. */
    public int getInterval() {
        return LocalToggles.get(BUSINESS_CONFIG, false).getParams().getIntParam("interval", DEFAULT_INTERVAL_MS);
    }
}
