package i60;

/** Log of the HTTP client setup, over {@link util.Logger}. */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String msg) {
        util.Logger.info(tag, msg);
    }
}
