package qc;

/**
 * A single listener slot; the dispatcher clears it by setting null after delivery.
 */
public interface ShareListenerHolder {

    void setListener(ShareCallbacks.ShareListener listener);

    ShareCallbacks.ShareListener getListener();

}
