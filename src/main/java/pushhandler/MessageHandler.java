package pushhandler;

import pushmessage.ReceivedMessage;

/**
 * Handles the DMC (UnifyReq) push messages whose id is one of its target types.
 */
public interface MessageHandler<T> {
    int[] getTargetMsgTypes();

    void onReceived(ReceivedMessage<T> msg);
}
