package refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refreshapi.RefreshFooter;
import refreshapi.RefreshHeader;
import refreshapi.RefreshLayout;

import refreshlistener.MultiRefreshListener;

/**
 * No-op implementation of every refresh callback; subclass it and override only the events you
 * need.
 */
public class EmptyRefreshListener implements MultiRefreshListener {
    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStart(RefreshHeader header, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStart(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    /**
     * Intentionally empty, like every other callback here.
     */
    @Override
    public void onRefreshStarted(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMoreStarted(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
