package d70;

/** Network settings of the eID reader: the cloud host's address once it has been resolved. */
public final class NetConfig {
    /** Numeric address of the read host; null until a lookup succeeded. */
    public static volatile String resolvedHost;

    private NetConfig() {
    }
}
