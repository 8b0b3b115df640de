package xy;

/** Switches of the dead-reckoning (ESKF) engine set while it is configured. */
public final class EskfFlags {
    /** Set when the phone lacks the memory for the full engine: the reduced system is to be used. */
    public static volatile boolean isNeedUseEskfMinSystem;

    private EskfFlags() {
    }
}
