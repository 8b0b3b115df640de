package gk;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description loadMore adapter
 * <p>
 */
public abstract class LoadMoreAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Data view types must never return this value, or a data row would be created as a footer.
     */
    public final static int TYPE_FOOTER = 9999;

    public ViewHolderCreator creator;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_LOADING = 2;

    /**
     * can load more
     */
    public boolean loadMoreEnabled = true;
    /**
     * Together with loading, this picks the footer content. loading=true shows the state;
     * loading=false blanks the footer.
     */
    public int state = STATE_LOADING;
    public boolean loading = false;
    public LoadMoreListener loadMoreListener;
    public LoadMoreScrollListener scrollListener;

    /**
     * get an instance
     * @param creator the ViewHolderCreator on footer return null-DefaultLoadMoreCreator
     */
    public LoadMoreAdapter(ViewHolderCreator creator) {
        this.creator = creator;
        if (creator == null) {
            this.creator = new DefaultLoadMoreCreator();
        }
    }

    @Override
    public int getItemCount() {
        int dataItemCount = getDataCount();
        // The footer row is added only when the list is enabled and non-empty. For example, 5 data
        // items give 6 rows, and 0 data items give 0 rows.
        return loadMoreEnabled && dataItemCount > 0 ? dataItemCount + 1 : dataItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return TYPE_FOOTER;
        } else {
            return getDataViewType(position);
        }

    }

    public void setLoading(boolean isLoading) {
        // Skips a redundant footer rebind when the flag is unchanged.
        if (loading == isLoading) {
            return;
        }
        loading = isLoading;
        notifyLoadMoreChanged();

    }

    /**
     * {@link gk.LoadMoreAdapter.LoadMoreScrollListener}
     * @param recyclerView
     */
    public final void addScrollListener(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Only one listener is registered at a time. Calls while it is registered do
        // nothing.
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener();
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * load more is enabled and there is more to load
     */
    public boolean canLoadMore() {
        return loadMoreEnabled && state != STATE_NO_MORE;
    }

    /**
     *no more
     */
    public void showNoMore() {
        state = STATE_NO_MORE;
        // Setting loading to true keeps the scroll listener from firing again and makes the footer
        // show its no-more content.
        loading = true;
        notifyLoadMoreChanged();
    }

    /**
     * @param loadMoreListener
     * 设置加载更多监听器 自定义监听接口 onLoadMore
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public final void notifyLoadMoreChanged() {
        if (hasLoadMore()) {
            // The footer sits at index getDataCount(), just past the last data row.
            notifyItemChanged(getDataCount());
        }
    }

    /**
     * the last item is loadmore
     */
    public final boolean isLoadMorePosition(int position) {
        return hasLoadMore() && position == getDataCount();
    }

    public void finishLoading() {
        state = STATE_LOADING;
        // Blanks the footer (needAnim false) and allows the next load to trigger.
        loading = false;
        notifyLoadMoreChanged();
    }

    public final boolean hasLoadMore() {
        return loadMoreEnabled && getDataCount() > 0;
    }

    /***
     *  auto load more when in bottom or not?
     * @param enableLoadMore default is true
     */
    public void setLoadMoreEnabled(boolean enableLoadMore) {
        loadMoreEnabled = enableLoadMore;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        addScrollListener(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            if (state == STATE_NO_MORE) {
                creator.bindNoMore(holder, loading);
            } else {
                creator.bindLoading(holder, loading);
            }
        } else {
            // The cast is unchecked. Any row that is not the footer is assumed to have been made
            // by createDataViewHolder.
            T normalHolder = (T) holder;
            bindData(normalHolder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return creator.createViewHolder(parent, viewType);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }

    public abstract int getDataViewType(int position);

    public abstract void bindData(T holder, int position);

    public abstract int getDataCount();

    public abstract T createDataViewHolder(ViewGroup parent, int viewType);

    /**
     * Triggers load more once scrolling stops with the last item visible.
     */
    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (loadMoreListener != null
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                    && canLoadMore() && !loading) {
                // The layout manager must be a LinearLayoutManager or a subclass of it, or this
                // cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int itemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleCount = recyclerView.getChildCount();
                // Fires only when the final row is visible, which is the footer when one is shown.
                // A RecyclerView with no children is ignored.
                if (lastVisibleItem == itemCount - 1 && visibleCount > 0) {
                    // Loading is set before the callback, so the footer shows loading and further
                    // idle scrolls are blocked until loading ends.
                    setLoading(true);
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
