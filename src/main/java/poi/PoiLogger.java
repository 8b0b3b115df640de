package poi;

import log.Logger;

/** The POI stores' log, through the app's logger. */
public final class PoiLogger {

    private PoiLogger() {
    }

    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
