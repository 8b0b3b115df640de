package yl;

/**
 * Told when the driver asks, from a closed smart call, for the message box.
 */
public interface CallCloseListener {

    void onOpenMsgBox();
}
