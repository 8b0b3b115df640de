package holder;

import android.view.View;

import com.didi.sdk.business.core.home.HHHomeListAdapter;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import action.MsgAction;
import portal.PortalRouter;

/** A home message card: a tap on the card or on its button goes to the action listener as a message action. */
public abstract class HomeMsgViewHolder extends HHHomeListAdapter.ViewHolder {

    public interface ActionListener {
        void onAction(MsgAction action);
    }

    public ActionListener actionListener;

    public HomeMsgViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(HomeMsg msg);

    public final void bind(HomeMsg msg, int position) {
        bind(msg);
    }

    public void onCardClick(HomeMsg msg) {
        act(new MsgAction(msg, PortalRouter.TYPE_JUMP_CARD));
    }

    public void onBtnClick(HomeMsg msg) {
        act(new MsgAction(msg, PortalRouter.TYPE_JUMP_BUTTON));
    }

    private void act(MsgAction action) {
        if (actionListener != null) {
            actionListener.onAction(action);
        }
    }
}
