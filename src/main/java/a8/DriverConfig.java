package a8;

import landara.RetryConfig;

/** The driver navigation's settings: how often a failed request is tried again. */
public final class DriverConfig {
    private static final DriverConfig INSTANCE = new DriverConfig();

    private final RetryConfig retryConfig = new RetryConfig();

    private DriverConfig() {
    }

    public static DriverConfig getInstance() {
        return INSTANCE;
    }

    public int getRetryCount() {
        return retryConfig.retryCount;
    }
}
