package callback;

/**
 * Receives state changes, progress updates and resets.
 */
public interface StatusCallback {

    void onStateChanged(int state);

    void onProgress(int currentProgress);

    void onReset();
}
