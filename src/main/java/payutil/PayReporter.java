package payutil;

/** Where the pay SDK's log lines are reported besides the log. */
public interface PayReporter {
    void report(String tag, String message);
}
