package in;

import com.didi.sdk.business.api.AppLogger;

/**
 * A named logger writing through AppLogger.
 */
public class Logger {

    public final String name;

    public Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void debug(String msg) {
        AppLogger.getInstance().debug(name, msg);
    }
}
