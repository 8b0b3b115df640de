package homemsg;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.MsgViewModel;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import gk.LoadMoreAdapter;
import gk.ViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import holder.HomeMsgViewHolder;

public class HomeMsgAdapter extends LoadMoreAdapter<HomeMsgViewHolder> {

    public static final int TYPE_DEFAULT = 0x0;

    public static final int TYPE_SECONDARY = 0x01;

    public static final int TYPE_TERTIARY = 0x02;

    public static final int TYPE_SPECIAL = 0x03;

    public List<HomeMsg> msgs = new ArrayList<>();
    public MsgViewModel viewModel;

    public HomeMsgAdapter(ViewHolderCreator creator, MsgViewModel viewModel) {
        super(creator);
        this.viewModel = viewModel;
    }

    public static int resolveItemType(@Nullable HomeMsg msgInfo) {
        // A null message maps to TYPE_DEFAULT.
        if (msgInfo == null) return TYPE_DEFAULT;

        // This type/subtype pair overrides the show type; for example type 2, subtype 5 with show
        // type 3 still yields TYPE_SPECIAL.
        if (msgInfo.mMsgType == 2
                && msgInfo.mMsgSubType == 5) {
            return TYPE_SPECIAL;
        }

        switch (msgInfo.mShowType) {
            case 3:
                return TYPE_TERTIARY;
            case 2:
                return TYPE_SECONDARY;
            case 0:
            case 1:
            default:
                return TYPE_DEFAULT;
        }
    }

    public static int getItemType(HomeMsg item) {
        return HomeMsgAdapter.resolveItemType(item);
    }

    @Override
    public HomeMsgViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        HomeMsgViewHolder viewHolder = null;
        // This returns null when no factory is registered, and the caller then receives a null
        // holder.
        if (provider.MsgComponentManager.getInstance().getViewHolderFactory() != null) {
            viewHolder = provider.MsgComponentManager.getInstance().getViewHolderFactory()
                    .createViewHolder(parent, viewType, item -> HomeMsgAdapter.this.onItemClick(item));
        }
        return viewHolder;
    }

    @Override
    public void bindData(HomeMsgViewHolder holder, int position) {
        // Positions here are data positions; load-more rows are handled by the base adapter.
        holder.bind(msgs.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored; always do a full bind
        onBindViewHolder(holder, position);
    }

    @Override
    public int getDataViewType(int position) {
        return HomeMsgAdapter.getItemType(msgs.get(position));
    }

    public final void onItemClick(action.MsgAction info) {
        viewModel.onMsgAction(info);
    }

    @MainThread
    public void setData(List<HomeMsg> datas) {
        // The list is copied so later changes by the caller cannot desync the adapter from a
        // computed diff. A null input becomes an empty list.
        List<HomeMsg> newDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        // Going from or to empty skips diffing, because a full refresh is equivalent and cheaper.
        if (this.msgs.isEmpty() || newDatas.isEmpty()) {
            this.msgs = newDatas;
            notifyDataSetChanged();
            return;
        }
        // The diff is computed against the old list before it is replaced, then dispatched.
        // detectMoves=true lets reordered messages animate as moves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MsgDiffCallback(this.msgs, newDatas), true);
        this.msgs = newDatas;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getDataCount() {
        return msgs.size();
    }

    public static class MsgDiffCallback extends DiffUtil.Callback {

        public final List<HomeMsg> oldList;
        public final List<HomeMsg> newList;

        public MsgDiffCallback(List<HomeMsg> oldDatas, List<HomeMsg> newDatas) {
            this.oldList = oldDatas;
            this.newList = newDatas;
        }

        @Override
        public int getOldListSize() {
            return null != oldList ? oldList.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return null != newList ? newList.size() : 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions compare as different instead of throwing.
            if (!isValidPosition(oldItemPosition, newItemPosition)) {
                return false;
            }
            HomeMsg oldItem = oldList.get(oldItemPosition);
            HomeMsg newItem = newList.get(newItemPosition);
            // The same id with a changed item type counts as a different item, so its view holder
            // is recreated rather than rebound.
            return TextUtils.equals(oldItem.mMsgId, newItem.mMsgId)
                    && HomeMsgAdapter.getItemType(oldItem) == HomeMsgAdapter.getItemType(newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (!isValidPosition(oldItemPosition, newItemPosition)) {
                return false;
            }
            HomeMsg oldItem = oldList.get(oldItemPosition);
            HomeMsg newItem = newList.get(newItemPosition);
            // A null id always counts as changed content, which forces a rebind.
            return oldItem.mMsgId != null
                    && oldItem.msgTabType == newItem.msgTabType
                    && oldItem.equals(newItem);
        }

        public final boolean isValidPosition(int oldPos, int newPos) {
            return oldPos >= 0 && oldPos < getOldListSize() && newPos >= 0 && newPos < getNewListSize();
        }
    }
}
