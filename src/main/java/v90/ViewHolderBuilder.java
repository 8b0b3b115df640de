package v90;

import android.view.ViewGroup;
import android.widget.TextView;

import tj.ViewHolder;
import tj.ViewHolderFactory;

/**
 * Builds a message row: a text row that answers clicks with the given listener.
 */
public class ViewHolderBuilder {

    public ViewHolder build(ViewGroup parent, int viewType, ViewHolderFactory.Params params) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (params != null && params.onClick != null) {
            row.setOnClickListener(params.onClick);
        }
        return new ViewHolder(row, viewType);
    }
}
