package provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import holder.HomeMsgViewHolder;
import ji.HomeNormalNewMsgViewHolder;

/** The home message list's parts: its card factory (the message card for every type). */
public final class MsgComponentManager {

    /** Makes a home message card whose taps go to the listener. */
    public interface ViewHolderFactory {
        HomeMsgViewHolder createViewHolder(ViewGroup parent, int viewType, HomeMsgViewHolder.ActionListener listener);
    }

    private static final MsgComponentManager INSTANCE = new MsgComponentManager();

    private final ViewHolderFactory viewHolderFactory = (parent, viewType, listener) -> {
        HomeMsgViewHolder holder = (HomeMsgViewHolder) HomeNormalNewMsgViewHolder.Companion.create(
                LayoutInflater.from(parent.getContext()), parent);
        holder.actionListener = listener;
        return holder;
    };

    private MsgComponentManager() {
    }

    public static MsgComponentManager getInstance() {
        return INSTANCE;
    }

    public ViewHolderFactory getViewHolderFactory() {
        return viewHolderFactory;
    }
}
