package ht;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

/**
 * this interface is used for listen push
 */
public interface PushListener {
    /**
     * Decides which type key the listener is filed under in the dispatcher.
     */
    DPushType pushType();

    /**
     * Called with the raw body, the action and the actual push type, which can differ from the
     * registered key for external-push listeners.
     */
    void onPush(String push, ExternalMessage.Action action, String pushType);
}
