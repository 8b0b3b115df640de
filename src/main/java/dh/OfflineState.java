package dh;

/**
 * Whether an offline (end of work) upload is still waiting to be sent.
 */
public final class OfflineState {

    private static final OfflineState INSTANCE = new OfflineState();

    private volatile boolean pending;

    private OfflineState() {
    }

    public static OfflineState getInstance() {
        return INSTANCE;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
