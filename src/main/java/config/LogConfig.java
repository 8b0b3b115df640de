package config;

/** Switches of the quality SDK's logger (c30.MasLogger): logcat printing and trace-level output. */
public final class LogConfig {
    public static volatile boolean LOG_PRINT = false;
    public static volatile boolean SWITCH_PRINT_TRACE_LOG = false;

    private LogConfig() {
    }
}
