package gk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.msgbox.view.widgets.refresh.RefreshLoadingView;
import com.didi.sdk.tools.widgets.KfTextView;

/**
 * Description implementation of defalt loadmore view and creator
 * <p>
 */
public class DefaultLoadMoreCreator implements ViewHolderCreator {
    /**
     * Shared by every footer holder and overwritten from resources by each holder's constructor.
     * Empty until the first holder is created.
     */
    public String noMoreText = "";
    public String loadingText = "";
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hh_msg_default_loadmore_footer_new, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void bindNoMore(RecyclerView.ViewHolder viewHolder, boolean needAnim) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // When needAnim is false, only visibility changes. The text and animation keep
            // whatever the last shown state set.
            holder.setContentVisible(needAnim);
            if (needAnim) {
                holder.showNoMore();
            }
        }
    }

    @Override
    public void bindLoading(RecyclerView.ViewHolder viewHolder, boolean needAnim) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            holder.setContentVisible(needAnim);
            if (needAnim) {
                holder.showLoading();
            }
        }
    }

    /**
     * Inner (non-static) class, because its constructor writes the outer creator's text fields.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public KfTextView mTitleText;
        public RefreshLoadingView mLoadingView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            mTitleText = itemView.findViewById(R.id.refresh_header_tv);
            mLoadingView = itemView.findViewById(R.id.refresh_header_icon);
            // Both strings are set here so that showNoMore and showLoading need no Context.
            noMoreText = itemView.getResources().getString(R.string.hh_msg_no_more);
            loadingText = itemView.getResources().getString(R.string.hh_msg_loading_now);
        }

        /**
         * Uses INVISIBLE rather than GONE, so the footer keeps its height while it is empty.
         * Visibility is only changed when it differs from the requested state.
         */
        public void setContentVisible(boolean isShow) {
            if (itemView != null) {
                if (itemView.getVisibility() != View.VISIBLE && isShow) {
                    this.itemView.setVisibility(View.VISIBLE);
                } else if (itemView.getVisibility() == View.VISIBLE && !isShow) {
                    this.itemView.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void showNoMore() {
            if (mLoadingView != null) {
                mLoadingView.stopAnimation();
                mLoadingView.setVisibility(View.GONE);
            }
            // Unlike mLoadingView, the title view is not null-checked, so the layout must contain
            // refresh_header_tv.
            mTitleText.setText(noMoreText);
        }

        public void showLoading() {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.startAnimation();
            }
            mTitleText.setText(loadingText);
        }
    }

}
