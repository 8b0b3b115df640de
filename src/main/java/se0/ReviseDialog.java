package se0;

import androidx.fragment.app.DialogFragment;

/** The change / delete menu of a saved address: an ActionSheet of those two actions. */
public class ReviseDialog {

    public interface Listener {
        void onReviseClick(DialogFragment dialog);

        void onDeleteClick(DialogFragment dialog);
    }

    public static class Builder {
        private final ActionSheet.Builder sheet = new ActionSheet.Builder();

        public Builder setReviseText(int res) {
            sheet.setFirstTextRes(res);
            return this;
        }

        public Builder setDeleteText(int res) {
            sheet.setSecondTextRes(res);
            return this;
        }

        public Builder setListener(final Listener listener) {
            sheet.setListener(new ActionSheet.Listener() {
                @Override
                public void onFirstClick(DialogFragment dialog) {
                    listener.onReviseClick(dialog);
                }

                @Override
                public void onSecondClick(DialogFragment dialog) {
                    listener.onDeleteClick(dialog);
                }
            });
            return this;
        }

        public ActionSheet build() {
            return sheet.build();
        }
    }
}
