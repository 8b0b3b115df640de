package subscribe;

import com.didi.sdk.messagecenter.model.PushMessage;

import kt.MessageTransformer;

/** A subscription of the message center being set up. */
public interface MessageSubscriber {

    interface Builder {
        Builder addMessage(Class<? extends PushMessage> clazz);

        Builder setFilter(MessageTransformer messageFilter);

        /** Registers the added message classes with this callback. */
        void subscribe(MessageCallback messageCallback);
    }
}
