package gk;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description creates loadmore viewHolder
 * <p>
 */
public interface ViewHolderCreator {

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * needAnim carries the adapter's loading flag. When it is false, the footer content is hidden.
     */
    void bindNoMore(RecyclerView.ViewHolder viewHolder, boolean needAnim);

    /**
     * needAnim follows the same rule as bindNoMore: only a true value shows the loading content.
     */
    void bindLoading(RecyclerView.ViewHolder viewHolder, boolean needAnim);
}
