package valrilin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import logging.Logger;

/** The POI log kept in a directory: each info, warning and error line is appended to its poi.log (and logged as usual). */
public class FileLogger extends Logger {

    public static final String FILE_NAME = "poi.log";

    private final File file;

    public FileLogger(File dir) {
        super(PoiLogger.TAG);
        this.file = new File(dir, FILE_NAME);
    }

    @Override
    public void info(String msg) {
        append("I", msg, null);
        super.info(msg);
    }

    @Override
    public void warn(String format, Object... args) {
        append("W", String.format(format, args), null);
        super.warn(format, args);
    }

    @Override
    public void warnWithThrowable(String msg, Throwable t) {
        append("W", msg, t);
        super.warnWithThrowable(msg, t);
    }

    @Override
    public void error(String format, Object... args) {
        append("E", String.format(format, args), null);
        super.error(format, args);
    }

    @Override
    public void errorWithThrowable(String msg, Throwable t) {
        append("E", msg, t);
        super.errorWithThrowable(msg, t);
    }

    private synchronized void append(String level, String msg, Throwable t) {
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(level + " " + msg);
            if (t != null) {
                t.printStackTrace(out);
            }
        } catch (IOException ignored) {
            // the log file can't be written: the line still goes to the platform log
        }
    }
}
