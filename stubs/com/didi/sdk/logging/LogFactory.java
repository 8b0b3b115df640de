// Stand-in for the logging SDK's logger creation by name and module (same loggers as LoggerFactory).
package com.didi.sdk.logging;

public final class LogFactory {
    private LogFactory() {
    }

    public static LoggerFactory.SdkLogger createLogger(String name, String module) {
        return LoggerFactory.getLogger(name, module);
    }
}
