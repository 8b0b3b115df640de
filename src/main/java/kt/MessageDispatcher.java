package kt;

import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface MessageDispatcher {

    /**
     * Starts a builder chain for a subscriber; finish it with consume to take effect.
     */
    Builder on(final Object subscriber);

    Builder on(final LifecycleOwner owner);

    interface Builder {
        Builder ofType(final Class<? extends PushMessage> messageType);

        Builder transform(final MessageTransformer transfer);

        void consume(final MessageConsumer consumer);
    }

    /**
     * Sends msg to consumers that registered for messageType.
     */
    void dispatch(final Object msg, final Class<? extends PushMessage> messageType);

    void release(final Object subscriber);
}
