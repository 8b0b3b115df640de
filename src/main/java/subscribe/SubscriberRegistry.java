package subscribe;

import com.didi.sdk.messagecenter.model.PushMessage;

import subscription.Subscription;

/** The subscriptions of the message center, by subscriber. */
public interface SubscriberRegistry {
    boolean contains(Object subscriber);

    void register(Object subscriber, Subscription subscription);

    boolean unregister(Object subscriber, Class<? extends PushMessage> msgClz);

    boolean remove(Object subscriber);
}
