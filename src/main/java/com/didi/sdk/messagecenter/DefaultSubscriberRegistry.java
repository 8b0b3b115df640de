package com.didi.sdk.messagecenter;

import com.didi.sdk.messagecenter.model.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import dispatch.SubscriptionWrapper;
import subscribe.SubscriberRegistry;
import subscription.Subscription;

/**
 * 消息订阅注册器
 * Message subscription register
 */
public class DefaultSubscriberRegistry implements SubscriberRegistry {

    /**
     * Per message class, every registered subscription; copy-on-write lists allow iteration while
     * entries are removed.
     */
    public final Map<Class<? extends PushMessage>, CopyOnWriteArrayList<SubscriptionWrapper>> subscriptionsByType;

    /**
     * Per subscriber, the classes it registered, with one entry per registration, so a class can
     * repeat.
     */
    public final Map<Object, List<Class<? extends PushMessage>>> typesBySubscriber;


    /**
     * Subscriber Registry Constructor
     */
    public DefaultSubscriberRegistry() {
        subscriptionsByType = new HashMap<>();
        typesBySubscriber = new HashMap<>();
    }

    @Override
    public synchronized boolean contains(Object subscriber) {
        return typesBySubscriber.containsKey(subscriber);
    }

    @Override
    public synchronized void register(Object subscriber, Subscription subscription) {
        // Keyed by the subscription's message class, not by push type or event type.
        Class eventType = subscription.subscriberMessageClz;
        CopyOnWriteArrayList<SubscriptionWrapper> subscriptions =
                subscriptionsByType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByType.put(eventType, subscriptions);
        }
        SubscriptionWrapper subscriptionWrapper = new SubscriptionWrapper(subscription);
        subscriptions.add(subscriptionWrapper);

        List<Class<? extends PushMessage>> eventsByScriber =
                typesBySubscriber.get(subscriber);

        if (eventsByScriber == null) {
            eventsByScriber = new ArrayList<>();
            typesBySubscriber.put(subscriber, eventsByScriber);
        }
        eventsByScriber.add(eventType);
    }

    /**
     * Removes all wrappers of this subscriber for the class, matched by identity, and releases
     * each. Not synchronized itself; callers hold the lock.
     */
    public final void removeSubscriptions(Object subscriber, Class<?> event) {

        List<SubscriptionWrapper> subscriptions = subscriptionsByType.get(event);
        if (subscriptions != null) {
            int size = subscriptions.size();
            for (int i = 0; i < size; i++) {
                SubscriptionWrapper wrapper = subscriptions.get(i);
                Subscription currentSubscription = wrapper.subscription;
                if (currentSubscription != null && currentSubscription.subscriber == subscriber) {
                    subscriptions.remove(i);
                    wrapper.release();
                    // Stepping back keeps the index on the element that shifted into the removed
                    // slot.
                    i--;
                    size--;
                }
            }
        }
    }

    @Override
    public synchronized boolean unregister(Object subscriber, Class<? extends PushMessage> msgClz) {
        List<Class<? extends PushMessage>> subscribedEvents = typesBySubscriber.get(subscriber);
        if (subscribedEvents != null) {
            // Removes one occurrence only; any repeat entries for the class remain though all its
            // subscriptions are gone.
            subscribedEvents.remove(msgClz);
            removeSubscriptions(subscriber, msgClz);
            if (subscribedEvents.isEmpty()) {
                typesBySubscriber.remove(subscriber);
            }
            return true;
        } else {
            // Builds a message that is never used; only the false return reports the missing
            // subscriber.
            new StringBuilder().append("Subscriber to unregister was not registered :").append(subscriber.getClass());
            return false;
        }
    }

    @Override
    public synchronized boolean remove(Object subscriber) {
        List<Class<? extends PushMessage>> subscribedEvents =
                typesBySubscriber.get(subscriber);
        if (subscribedEvents != null) {
            for (Class<? extends PushMessage> eventType : subscribedEvents) {
                removeSubscriptions(subscriber, eventType);
            }
            typesBySubscriber.remove(subscriber);
            return true;
        } else {
            new StringBuilder().append("Subscriber to unregister was not registered :").append(subscriber.getClass());
            return false;
        }
    }
}
