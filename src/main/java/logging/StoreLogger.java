package logging;

/** Log lines of the POI stores, under their tag. */
public final class StoreLogger {

    private StoreLogger() {
    }

    public static void log(String tag, String msg) {
        LoggerProvider.getLogger(tag).info(msg);
    }
}
