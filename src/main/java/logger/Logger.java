package logger;

/**
 * Formatting logger: each message is a String.format pattern with its arguments.
 */
public interface Logger {
    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);
}
