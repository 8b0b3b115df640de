package com.didi.sdk.messagecenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.messagecenter.model.PushMessage;
import com.didi.sdk.push.manager.DPushType;

import java.util.HashSet;
import java.util.Set;

import eventtype.EventTypes;
import lt.MessageHandlerFactory;
import lt.MessageInfo;
import subscribe.MessageCallback;
import subscribe.MessageSubscriber;
import kt.MessageTransformer;
import subscribe.SubscriberRegistry;
import subscription.Subscription;

/**
 * 消息订阅
 * Subscribe message
 * <p>
 * 消息类型/订阅者
 * Message type/Subscriber
 */

public class SubscriptionBuilder implements MessageSubscriber.Builder {

    /**
     * The object every subscription built here is registered under; the registry matches it by
     * identity when removing.
     */
    public Object subscriber;

    public SubscriberRegistry registry;

    /**
     * A set, so adding the same message class twice registers it only once.
     */
    public Set<Class<? extends PushMessage>> subscribedTypes = new HashSet<>();

    public MessageTransformer filter;

    public SubscriptionBuilder(@NonNull Object subscriber,
                               SubscriberRegistry registry) {
        this.subscriber = subscriber;
        this.registry = registry;
    }


    @Override
    public void subscribe(MessageCallback messageCallback) {
        dispatch(messageCallback);
    }

    @Override
    public MessageSubscriber.Builder addMessage(Class<? extends PushMessage> clazz) {
        subscribedTypes.add(clazz);
        return this;
    }

    @Override
    public MessageSubscriber.Builder setFilter(MessageTransformer messageFilter) {
        this.filter = messageFilter;
        return this;
    }

    /**
     * Requires a non-empty event type. With level above zero, or for the Tencent push event type,
     * at least one push type is also required; otherwise the event type must be one EventTypes
     * supports.
     */
    public final boolean shouldRegister(Set<String> pushTypes, String eventType, int level) {
        boolean hasTypeId = !TextUtils.isEmpty(eventType);
        boolean hasPushType = pushTypes != null && !pushTypes.isEmpty();
        boolean hasLevel = level > 0;
        if (!hasTypeId) {
            return false;
        }
        if (hasLevel) {
            // 带 level 的消息需要存在推送类型
            return hasPushType;
        }
        if (TextUtils.equals(eventType, DPushType.TENCENT_PUSH.getName())) {
            return hasPushType;
        }
        return EventTypes.isSupported(eventType);
    }

    /**
     * Does nothing when no message class was added or the callback is null, so subscribe with a
     * null callback registers nothing.
     */
    public final void dispatch(MessageCallback messageCallback) {
        if (subscribedTypes.isEmpty()) {
            return;
        }
        if (messageCallback == null) {
            return;
        }
        MessageInfo messageHandler = null;
        for (Class<? extends PushMessage> msgClazz : subscribedTypes) {
            // The handler is created from the first class iterated and reused for every later
            // class; HashSet order decides which class that is.
            if (messageHandler == null) {
                messageHandler = MessageHandlerFactory.create(msgClazz);
            }
            Set<String> pushTypes = messageHandler.getTopics(msgClazz);
            String eventType = messageHandler.getType(msgClazz);
            int level = messageHandler.getTopicId(msgClazz);
            if (!shouldRegister(pushTypes, eventType, level)) {
                continue;
            }
            // Without push types one subscription is registered with an empty push type and no
            // filter, so the filter only applies per push type.
            if (pushTypes == null || pushTypes.isEmpty()) {
                Subscription subscription = new Subscription(subscriber, "",
                        level, eventType, null, messageCallback, msgClazz);
                registry.register(subscriber, subscription);
                continue;
            }
            for (String pushType : pushTypes) {
                // Empty entries in the push type set are skipped, so a set holding only empty
                // strings registers nothing for that class.
                if (!TextUtils.isEmpty(pushType)) {
                    Subscription subscription = new Subscription(subscriber,
                            pushType, level, eventType, filter, messageCallback, msgClazz);
                    registry.register(subscriber, subscription);
                }
            }
        }
    }

}
