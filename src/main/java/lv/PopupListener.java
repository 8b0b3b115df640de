package lv;

/**
 * Told when a popup is confirmed or closed.
 */
public interface PopupListener {
    void onConfirm();

    void onClose();
}
