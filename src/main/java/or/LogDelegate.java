package or;

public interface LogDelegate {
    /**
     * Returns a logger for the given tag that prints the given number of stack frames per call.
     */
    LogDelegate createLogger(String tag, int methodCount);

    LogSettings getSettings();

    void info(String info, Object... args);

    void wtf(String info);

    void debug(String debug, Object... args);

    void warn(String warn, Object... args);

    void printJson(String json);

    LogSettings getSettingsFor(String tag);

    void error(String error, Object... args);

    void setTag(String tag);

    void logThrowable(Throwable throwable, String message, Object... args);

    void verbose(String verbose, Object... args);

    void trace(String slice, Object... args);

}
