package logcallback;

/**
 * Receiver for log lines; pri is one of the priority constants below.
 */
public interface LogListener {
    int KEY_PRIORITY = 1;
    int DEBUG_PRIORITY = 2;
    int TEST_PRIORITY = 3;

    void onLog(int pri, String txt);
}
