package navstate;

/** Process-wide navigation state read and written through ca.NavigationGlobal. */
public final class NavInfo {
    public static volatile int navVersion;
    public static volatile boolean boArrivedDestination;

    private NavInfo() {
    }
}
