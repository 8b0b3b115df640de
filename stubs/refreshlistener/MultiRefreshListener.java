// Stand-in for the pull-to-refresh library's listener of every header/footer move, refresh, load-more and state change.
package refreshlistener;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refreshapi.RefreshFooter;
import refreshapi.RefreshHeader;
import refreshapi.RefreshLayout;

public interface MultiRefreshListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStart(RefreshHeader header, int headerHeight, int extendHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterStart(RefreshFooter footer, int footerHeight, int extendHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onRefreshStarted(RefreshLayout refreshLayout);

    void onLoadMoreStarted(RefreshLayout refreshLayout);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
