package msgbase;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.ArrayList;
import java.util.List;

import msgevent.UnreadChangeEvent;
import tj.ViewHolderFactory;
import uj.MsgCount;
import x90.MsgViewHolder;

/**
 * The message-box list: rows made by the app's view holder factory for each message's show type;
 * a row's unread change reaches the callback as a message count.
 */
public class MsgListAdapter extends RecyclerView.Adapter<MsgViewHolder> {

    /** Told when a row changes the unread count of its tab. */
    public interface Callback {
        void onUnreadChanged(UnreadChangeEvent event);
    }

    public final List<HomeMsg> msgs = new ArrayList<>();
    public final ViewHolderFactory factory;
    public final ViewHolderFactory.Callback callback;

    public MsgListAdapter(ViewHolderFactory factory, ViewHolderFactory.Callback callback) {
        this.factory = factory;
        this.callback = callback;
    }

    public void setData(List<HomeMsg> data) {
        msgs.clear();
        if (data != null) {
            msgs.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The factory's rows hand their unread changes to this, as counts of the tab. */
    public static Callback toCallback(ViewHolderFactory.Callback callback) {
        return event -> callback.onMsgCount(new MsgCount(event.tabType, event.delta));
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType, callback);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        holder.bindData(msgs.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return msgs.get(position).mShowType;
    }

    @Override
    public int getItemCount() {
        return msgs.size();
    }
}
