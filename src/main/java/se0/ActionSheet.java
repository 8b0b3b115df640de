package se0;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/** A sheet of two actions (e.g. change / delete an address); a tap goes to the listener, which dismisses it. */
public class ActionSheet extends DialogFragment {

    public interface Listener {
        void onFirstClick(DialogFragment dialog);

        void onSecondClick(DialogFragment dialog);
    }

    private int firstTextRes;
    private int secondTextRes;
    private Listener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(item(firstTextRes, () -> listener.onFirstClick(this)));
        layout.addView(item(secondTextRes, () -> listener.onSecondClick(this)));
        dialog.setContentView(layout);
        return dialog;
    }

    private TextView item(int textRes, Runnable onClick) {
        TextView item = new TextView(requireContext());
        item.setText(textRes);
        item.setPadding(48, 36, 48, 36);
        item.setOnClickListener(v -> {
            if (listener != null) {
                onClick.run();
            }
        });
        return item;
    }

    public static class Builder {
        private final ActionSheet sheet = new ActionSheet();

        public Builder setFirstTextRes(int res) {
            sheet.firstTextRes = res;
            return this;
        }

        public Builder setSecondTextRes(int res) {
            sheet.secondTextRes = res;
            return this;
        }

        public Builder setListener(Listener listener) {
            sheet.listener = listener;
            return this;
        }

        public ActionSheet build() {
            return sheet;
        }
    }
}
