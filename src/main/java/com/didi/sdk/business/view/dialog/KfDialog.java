package com.didi.sdk.business.view.dialog;

/** Listener types of the app's two-button dialogs. */
public final class KfDialog {

    private KfDialog() {
    }

    /** Confirm / cancel of a dialog. */
    public interface DialogListener {
        void onConfirm();

        void cancel();
    }

    /** Confirm / cancel buttons of a dialog. */
    public interface OnButtonClickListener {
        void onConfirm();

        void cancel();
    }
}
