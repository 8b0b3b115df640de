package delegate;

/**
 * Process-wide holder of the host delegate that NetRequestManager registers on init.
 */
public final class HostDelegateHolder {
    private static volatile HostDelegate delegate;

    private HostDelegateHolder() {
    }

    public static void set(HostDelegate hostDelegate) {
        delegate = hostDelegate;
    }

    public static HostDelegate get() {
        return delegate;
    }
}
