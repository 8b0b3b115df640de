package gk;

public interface LoadMoreListener {

    /**
     * Invoked once the list stops at its last item, after the adapter has set loading. Call
     * finishLoading or showNoMore when done.
     */
    void onLoadMore();
}
