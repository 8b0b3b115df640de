package monitor;

/** Logs the marks of the recorder state slots (e.g. slot 9: "9" started, "10" stopped). */
public final class StateTracker {

    private static final StateTracker INSTANCE = new StateTracker();

    private StateTracker() {
    }

    public static StateTracker getInstance() {
        return INSTANCE;
    }

    public void mark(int slot, String value) {
        RecordLog.debug("StateTracker mark " + slot + " = " + value);
    }
}
