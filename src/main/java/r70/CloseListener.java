package r70;

/**
 * Called when the owning view is closed.
 */
public interface CloseListener {
    void onClose();
}
