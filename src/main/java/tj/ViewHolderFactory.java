package tj;

import android.view.ViewGroup;

/**
 * Creates the message rows.
 */
public interface ViewHolderFactory {

    ViewHolder createViewHolder(ViewGroup parent, int viewType, Params params);

    /** What a row needs besides its parent and type: its click listener. */
    class Params {
        public final android.view.View.OnClickListener onClick;

        public Params(android.view.View.OnClickListener onClick) {
            this.onClick = onClick;
        }
    }
}
