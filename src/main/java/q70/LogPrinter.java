package q70;

/**
 * Log output that Logger is given through setLogger.
 */
public interface LogPrinter {
    void e(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

    void w(String tag, String msg);
}
