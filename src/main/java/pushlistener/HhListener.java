package pushlistener;

import pushmessage.PushMessage;

/**
 * Handles the DMC push messages that come as JSON.
 */
public interface HhListener<T> {
    int[] getTargetMsgTypes();

    void onReceived(PushMessage<T> msg);
}
