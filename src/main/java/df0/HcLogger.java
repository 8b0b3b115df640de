package df0;

/** Log lines of the home/company address sync. */
public final class HcLogger {

    private HcLogger() {
    }

    public static void log(String tag, String msg) {
        Log.info(tag, msg);
    }
}
