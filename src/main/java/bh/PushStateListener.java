package bh;

/**
 * Told each time the push link goes online or offline.
 */
public interface PushStateListener {
    void onStateChanged(boolean connected);
}
