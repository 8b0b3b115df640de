package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * Keeps which consumer each subscriber has registered, and lets a subscriber be checked or
 * removed.
 */
public interface MessageRegistry {

    @Deprecated
    boolean isRegistered(Object subscriber);

    void register(final Object subscriber, final ot.MessageConsumer consumer);

    boolean containsType(final Object subscriber, final Class<? extends PushMessage> messageType);

    boolean remove(final Object subscriber);
}
