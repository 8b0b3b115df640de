package com.didi.sdk.messagecenter.model;

import java.io.Serializable;

/**
 * A message from an outside push channel: the JSON body, its push type and the body decoded into T.
 */
public class ExternalMessage<T extends Serializable> extends PushMessage {
    public String body;
    public String type;
    public T msg;

    /** How the message reached the app. */
    public enum Action {
        CLICK,
        PASS_THROUGH_ARRIVE,
        NOTIFY_ARRIVE
    }
}
