package logapi;

/** A logger taking whole lines. */
public interface Logger {

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg, Throwable t);
}
