package d70;

/** Outcome of the eID reader's host lookups: the last error code, 0 after a success. */
public final class NetMonitor {
    private static final NetMonitor INSTANCE = new NetMonitor();

    public volatile int lastErrorCode;

    public static NetMonitor getInstance() {
        return INSTANCE;
    }

    public void onResolveSuccess() {
        lastErrorCode = 0;
    }

    public void onResolveFailed(int errorCode) {
        lastErrorCode = errorCode;
    }
}
