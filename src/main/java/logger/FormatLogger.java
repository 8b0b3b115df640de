package logger;

/**
 * A named logger that writes one line from a String.format pattern and its arguments.
 */
public interface FormatLogger {
    void logFormat(String format, Object... args);
}
