package wv;

/**
 * Report helpers.
 */
public class Reporter {

    public static final int DEFAULT_LIMIT = 2000;

    /**
     * Records a short-form event.
     *
     * @param anchor event text
     */
    public static void report(String anchor) {
        // Both entry points end in doReport, whose body is empty, so events are dropped.
        doReport(anchor);
    }

    /**
     * Forwards an event; currently does nothing.
     *
     * @param anchor event text
     */
    public static void doReport(String anchor) {
    }
}
