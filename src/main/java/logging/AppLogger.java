package logging;

/**
 * A named logger of the OCR model pipeline.
 */
public interface AppLogger {
    void debug(String msg);

    void error(String msg);
}
