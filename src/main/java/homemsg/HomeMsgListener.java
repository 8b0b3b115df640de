package homemsg;

import bh.DmcMsgHandler;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import msg.home.MsgDispatcher;

import ch.DmcMsg;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives HomeMsg messages from the bus and hands their bodies to MsgDispatcher.
 */
public class HomeMsgListener implements DmcMsgHandler<HomeMsg> {
   @Override
   @Nullable
   public int[] getTargetMsgTypes() {
      // Only message type 90000 is routed to this handler.
      return new int[]{90000};
   }

   @Override
   public void onReceived(@NotNull DmcMsg<HomeMsg> dmcMsg) {
      // Only the body is dispatched; the envelope is dropped.
      MsgDispatcher.handleHomeMsgReceived(dmcMsg.getData());
   }
}
