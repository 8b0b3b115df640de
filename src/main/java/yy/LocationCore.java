package yy;

import android.content.Context;

/** Process-wide core of the trace store: the application context and the debug switch. */
public class LocationCore {

    private static final LocationCore INSTANCE = new LocationCore();

    public volatile Context appContext;
    public volatile boolean debug;

    private LocationCore() {
    }

    public static LocationCore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
