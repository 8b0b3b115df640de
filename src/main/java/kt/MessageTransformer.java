package kt;

import com.didi.sdk.messagecenter.model.PushMessage;

/**
 * 输入为 PushMessage 的子类且唯一，输出为 PushMessage 的子类且唯一
 * */
public interface MessageTransformer<I extends PushMessage, O extends PushMessage>{

    /**
     * Maps one incoming message to the one message handed on to the consumer.
     */
    O transform(I msg);
}
