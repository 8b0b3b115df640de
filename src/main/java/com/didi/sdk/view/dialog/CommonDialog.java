package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A message dialog with a title, a message and a cancel and a confirm button, shown as a dialog fragment. */
public class CommonDialog extends DialogFragment {

    private String title;
    private String message;
    private String negativeText;
    private int positiveTextRes;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveTextRes, positiveListener)
                .create();
    }

    public static class Builder {
        private final CommonDialog dialog = new CommonDialog();

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            dialog.positiveTextRes = textRes;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }
}
