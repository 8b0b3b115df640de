package in;

import com.didi.sdk.business.api.Logger2;

/**
 * A named logger writing through Logger2.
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
        Logger2.getInstance().debug(name, msg);
    }
}
