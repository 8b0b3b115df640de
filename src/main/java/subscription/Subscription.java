package subscription;

import com.didi.sdk.messagecenter.model.PushMessage;

import kt.MessageTransformer;
import subscribe.MessageCallback;

/**
 * One subscription: who subscribed, the message class, the channel (event type) and topic (push
 * type, "" for all) it comes on, the topic level, the filter and the callback.
 */
public class Subscription {
    public final Object subscriber;
    public final String pushType;
    public final int level;
    public final String eventType;
    public final MessageTransformer filter;
    public final MessageCallback callback;
    public final Class<? extends PushMessage> subscriberMessageClz;

    public Subscription(Object subscriber, String pushType, int level, String eventType,
                        MessageTransformer filter, MessageCallback callback,
                        Class<? extends PushMessage> subscriberMessageClz) {
        this.subscriber = subscriber;
        this.pushType = pushType;
        this.level = level;
        this.eventType = eventType;
        this.filter = filter;
        this.callback = callback;
        this.subscriberMessageClz = subscriberMessageClz;
    }
}
