package vg;

import ipc.LogConfig;

/**
 * Logging backend; its behavior is set with setConfig.
 */
public interface Logger {

    void setConfig(LogConfig config);

    void logMessages(String... messages);

    void log(String msg);

    void log(String msg, Throwable tr);
}
