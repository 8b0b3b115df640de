package logging;

/** Log lines of the departure (pick-up point) pieces, under their tag. */
public final class DepartureLogger {

    private DepartureLogger() {
    }

    public static void log(String tag, String msg) {
        LoggerProvider.getLogger(tag).info(msg);
    }
}
