package zf;

/**
 * The guide pages' confirm dialog; its confirm and cancel buttons report taps through {@link OnClickListener}.
 */
public class ConfirmDialog {

    /** A tap on the confirm or the cancel button. */
    public interface OnClickListener {
        void onClick();
    }
}
