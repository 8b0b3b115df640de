package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * T 是开发者期望收到的消息类型
 * */
public interface MessageConsumer<T extends PushMessage> {
    /**
     * Called with each message of type T that reaches this consumer.
     */
    void accept(T message);
}
