package com.didi.sdk.messagecenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.MessageCenterCore;
import dispatch.SubscriptionWrapper;
import gt.DeserializerFactory;
import pt.PushTypeHelper;
import subscribe.MessageSubscriber;
import subscription.Subscription;

/**
 * The message center's subscribers: their subscriptions by message class, and the delivery of
 * each message that comes on a subscribed channel and topic, parsed into the subscribed class.
 */
public final class SubscribeCenter {

    private static final SubscribeCenter INSTANCE = new SubscribeCenter();

    /** The registry; a subscription on an own-link topic makes the core listen to that topic. */
    public final DefaultSubscriberRegistry registry = new DefaultSubscriberRegistry() {
        @Override
        public synchronized void register(Object subscriber, Subscription subscription) {
            super.register(subscriber, subscription);
            if (DPushType.TENCENT_PUSH.getName().equals(subscription.eventType)
                    && TextUtils.isDigitsOnly(subscription.pushType) && !subscription.pushType.isEmpty()) {
                MessageCenterCore.getInstance().listenTopic(Integer.parseInt(subscription.pushType));
            }
        }
    };

    private final Handler main = new Handler(Looper.getMainLooper());

    private SubscribeCenter() {
    }

    public static SubscribeCenter getInstance() {
        return INSTANCE;
    }

    public MessageSubscriber.Builder subscribe(Object subscriber) {
        return new SubscriptionBuilder(subscriber, registry);
    }

    /** A subscription that is released when the owner is destroyed. */
    public MessageSubscriber.Builder subscribeLifecycle(final LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    release(source);
                }
            }
        });
        return new SubscriptionBuilder(owner, registry);
    }

    /** Adds a message class to a subscriber, delivered to the callback (and filter) it subscribed with. */
    public void addSubscription(Object target, Class<? extends PushMessage> msgClazz) {
        Subscription existing = null;
        synchronized (registry) {
            for (List<SubscriptionWrapper> wrappers : registry.subscriptionsByType.values()) {
                for (SubscriptionWrapper wrapper : wrappers) {
                    Subscription s = wrapper.subscription;
                    if (s != null && s.subscriber == target) {
                        existing = s;
                    }
                }
            }
        }
        if (existing != null) {
            new SubscriptionBuilder(target, registry).addMessage(msgClazz).setFilter(existing.filter)
                    .subscribe(existing.callback);
        }
    }

    public void release(Object target) {
        registry.remove(target);
    }

    /**
     * Delivers a message that came on a channel (and an own-link topic, "" for vendor pushes) to
     * each subscription of that channel and topic, parsed into its class and passed through its
     * filter.
     */
    @SuppressWarnings("unchecked")
    public void dispatch(String pushType, String topic, byte[] data) {
        List<Subscription> matching = new ArrayList<>();
        synchronized (registry) {
            for (Map.Entry<Class<? extends PushMessage>, java.util.concurrent.CopyOnWriteArrayList<SubscriptionWrapper>> entry
                    : registry.subscriptionsByType.entrySet()) {
                for (SubscriptionWrapper wrapper : entry.getValue()) {
                    Subscription s = wrapper.subscription;
                    if (s != null && takes(s, pushType, topic)) {
                        matching.add(s);
                    }
                }
            }
        }
        for (final Subscription s : matching) {
            PushMessage message = DeserializerFactory.createDeserializer(s.subscriberMessageClz, pushType)
                    .deserialize(data, (Class) s.subscriberMessageClz);
            if (message != null && s.filter != null) {
                message = s.filter.transform(message);
            }
            if (message != null) {
                final PushMessage delivered = message;
                main.post(() -> s.callback.onReceive(delivered));
            }
        }
    }

    private static boolean takes(Subscription s, String pushType, String topic) {
        boolean channel = TextUtils.equals(s.eventType, pushType)
                || (DPushType.EXTERNAL_PUSH.getName().equals(s.eventType) && PushTypeHelper.isExternalPush(pushType));
        return channel && (TextUtils.isEmpty(s.pushType) || TextUtils.equals(s.pushType, topic));
    }
}
