package x90;

import android.view.View;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.util.DriverEventTracker;
import msgbase.BaseMsgHolder;
import msgbase.MsgListAdapter;
import msgevent.UnreadChangeEvent;
import msg.home.MsgDispatcher;

/**
 * Base row. It stores the bound message and handles click tracking, dispatch and marking the
 * message read.
 */
public abstract class MsgViewHolder extends BaseMsgHolder implements View.OnClickListener {
    public HomeMsg currentMsg;
    public final MsgListAdapter.Callback callBack;
    public View rootView;
    public View readStatusView;


    public MsgViewHolder(View rootView, MsgListAdapter.Callback callBack) {
        super(rootView);
        this.rootView = rootView;
        this.callBack = callBack;
        // The constructor calls initView before any subclass field initializers have run. Subclass
        // views are assigned here, and so is the read-status view that onClick later needs.
        initView();
    }

    public void initView() {
        bindClick();
    }

    public final void bindClick() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(HomeMsg d, int msgIndex) {
        // The click handler acts on whichever message was bound last.
        currentMsg = d;
        DriverEventTracker.trackShow("msg_list", d.mStatisticsContent);
    }


    @Override
    public void onClick(View v) {
        DriverEventTracker.trackClick("msg_list", currentMsg != null ? currentMsg.mStatisticsContent : null);
        portal.PortalRouter.jump(v.getContext(), currentMsg, 3);
        // A message is marked read only once. The unread count drops by one only on the first
        // click, and the read report is sent only then.
        if (!currentMsg.isRead()) {
            currentMsg.markRead();
            callBack.onUnreadChanged(new UnreadChangeEvent(currentMsg.msgTabType, -1));
            readStatusView.setVisibility(View.GONE);
            MsgDispatcher.reportMessageRead(currentMsg.mMsgId);
        }
    }

}
