package dispatch;

import subscription.Subscription;

/** Holds a registered subscription until it is released; a released one gets no more messages. */
public class SubscriptionWrapper {
    public volatile Subscription subscription;

    public SubscriptionWrapper(Subscription subscription) {
        this.subscription = subscription;
    }

    public void release() {
        subscription = null;
    }
}
