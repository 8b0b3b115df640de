package wifi;

/** Remembers that the NLP found Wi-Fi off (how often and when last), for the location engine to read. */
public final class WifiStateManager {
    private static final WifiStateManager INSTANCE = new WifiStateManager();

    private int notOpenCount;
    private long lastNotOpenTime;

    private WifiStateManager() {
    }

    public static WifiStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onWifiNotOpen() {
        notOpenCount++;
        lastNotOpenTime = System.currentTimeMillis();
    }

    public synchronized int getNotOpenCount() {
        return notOpenCount;
    }
}
