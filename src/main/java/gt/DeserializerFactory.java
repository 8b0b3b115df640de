package gt;

import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.push.manager.DPushType;

public class DeserializerFactory {

    /**
     * Checks run in order: a UnifyMessage class wins over any push type, then the Tencent type,
     * then external types; anything else gets a deserializer that always returns null.
     */
    public static Deserializer createDeserializer(Class cls, String pushType) {
        if (UnifyMessage.class.isAssignableFrom(cls)) {
            return new UnifyDeserializer();
        }

        if (pushType.equals(DPushType.TENCENT_PUSH.getName())) {
            return new WireDeserializer();
        }

        if (pt.PushTypeHelper.isExternalPush(pushType)) {
            return new ExternalDeserializer();
        }

        return new NullDeserializer();
    }
}
