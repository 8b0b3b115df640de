package ht;

import com.didi.sdk.messagecenter.model.ExternalMessage;

/**
 * A push as it moves through the interceptor chain: raw body, push type and the action that
 * produced it.
 */
public class PushMessage {
    public String message;
    public String type;
    public ExternalMessage.Action action;

    public PushMessage(String message, String type, ExternalMessage.Action action) {
        this.message = message;
        this.type = type;
        this.action = action;
    }
}
