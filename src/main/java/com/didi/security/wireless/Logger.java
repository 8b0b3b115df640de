package com.didi.security.wireless;

import com.didi.security.wireless.LogSink;

public class Logger {

    public static void debug(String tag, String message) {
        // The tag is joined to the message with no separator.
        LogSink.write(tag + message);
    }

    public static void info(String tag, String message) {
        LogSink.write(tag + message);
    }

    public static void log(String tag, String message) {
        LogSink.write(tag + message);
    }

}
