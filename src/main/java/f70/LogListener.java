package f70;

/** Receives the reader's log lines while it listens. */
public interface LogListener {
    void onLog(String msg);
}
