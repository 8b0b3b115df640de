package pushapi;

/**
 * Told when the push link goes online (false) or offline (true).
 */
public interface ConnectionStateListener {
    void onConnectStateChanged(boolean isOffline);
}
