package dialog;

/**
 * The safety SDK's prompt dialog; its buttons report taps through {@link ClickListener}.
 */
public class OneSdkDialog {

    /** A tap on one of the dialog's buttons. */
    public interface ClickListener {
        void onClick();
    }
}
