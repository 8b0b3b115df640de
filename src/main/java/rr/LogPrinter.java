package rr;

/** A named log channel that prints one line at a level (the logging SDK's factory hands it out). */
public interface LogPrinter {
    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    void error(String msg);
}
