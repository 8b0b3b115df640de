// Stand-in for the logging SDK's holder of the settings in force (defaults until changed).
package com.didi.sdk.logging;

public final class LoggerConfigProvider {
    private static final LoggerConfig CONFIG = new LoggerConfig();

    private LoggerConfigProvider() {
    }

    public static LoggerConfig getConfig() {
        return CONFIG;
    }
}
