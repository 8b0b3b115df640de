package dialog;

/**
 * Dialog helpers of the face appeal pages; their buttons report taps through {@link ButtonClickListener}.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** A tap on one of the dialog's buttons. */
    public interface ButtonClickListener {
        void onClick();
    }
}
