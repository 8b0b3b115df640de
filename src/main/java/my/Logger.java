package my;

import android.util.Log;

/** Log of the runtime page/launch monitor. */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String msg) {
        Log.i(tag.trim(), msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag.trim(), msg);
    }
}
