package wv;

import com.didi.security.wireless.LogSink;

/** The environment collectors' log: one line each to the security module's log. */
public class Logger {

    public static void log(String message) {
        LogSink.write(message);
    }
}
