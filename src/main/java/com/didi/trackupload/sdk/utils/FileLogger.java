package com.didi.trackupload.sdk.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

/**
 * The track SDK's logger when the app has no logging SDK: logs as {@link Logger} does and appends
 * each line, time-stamped, to "tracksdk-yyyyMMdd.log" in its directory.
 */
public class FileLogger extends Logger {

    private final File dir;

    public FileLogger(File dir) {
        super("tracksdk");
        this.dir = dir;
    }

    @Override
    public void info(String msg) {
        super.info(msg);
        write("I", msg, null);
    }

    @Override
    public void warn(String format, Object... args) {
        super.warn(format, args);
        Throwable t = args.length > 0 && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        String text = format;
        if (args.length > (t != null ? 1 : 0)) {
            try {
                text = String.format(Locale.US, format, args);
            } catch (RuntimeException e) {
                // Not a format: the text as given.
            }
        }
        write("W", text, t);
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        write("E", msg, null);
    }

    @Override
    public void error(String msg, Throwable t) {
        super.error(msg, t);
        write("E", msg, t);
    }

    /** The file of the given day. */
    public File fileOf(Date day) {
        return new File(dir, "tracksdk-" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(day) + ".log");
    }

    private synchronized void write(String level, String msg, Throwable t) {
        Date now = new Date();
        try (PrintWriter out = new PrintWriter(new FileWriter(fileOf(now), true))) {
            out.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + " " + msg);
            if (t != null) {
                t.printStackTrace(out);
            }
        } catch (IOException e) {
            // The directory went away: the line is only logged.
        }
    }
}
