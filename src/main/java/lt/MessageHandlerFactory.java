package lt;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;

/**
 * @Description: 描述: 工厂类, 根据不同的类型获取不同的实现类
 */
public class MessageHandlerFactory {

    /**
     * Checked in this order, so a class that is both a UnifyMessage and an ExternalMessage gets
     * UnifyMessageInfo.
     */
    public static MessageInfo create(Class<?> clz) {

        if (UnifyMessage.class.isAssignableFrom(clz)) {
            //继承自UnifyMessage的消息，获取内部的Raw参数
            return new UnifyMessageInfo();

        } else if (ExternalMessage.class.isAssignableFrom(clz)) {
            return new ExternalMessageInfo();
        } else {
            //直接从Message获取注解
            return new BaseMessageInfo();
        }
    }
}
