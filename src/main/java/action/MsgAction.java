package action;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

/** A tap on a home message: the message and how it was jumped to (PortalRouter's jump type). */
public final class MsgAction {

    public final HomeMsg msg;
    public final int jumpType;

    public MsgAction(HomeMsg msg, int jumpType) {
        this.msg = msg;
        this.jumpType = jumpType;
    }
}
