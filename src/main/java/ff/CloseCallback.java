package ff;

public interface CloseCallback {
    /**
     * Single notification with no arguments, raised on close.
     */
    void onClose();
}
