package ot;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * The consumer a subscriber registers for its messages (kt.MessageConsumer under the name the
 * registry uses).
 */
public interface MessageConsumer<T extends PushMessage> extends kt.MessageConsumer<T> {
}
