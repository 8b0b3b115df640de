package gt;

import com.didi.sdk.messagecenter.model.PushMessage;

public interface Deserializer<T extends PushMessage> {

    /**
     * Returns null for null data or when parsing fails; callers must handle a null result.
     */
    T deserialize(byte[] data, Class<T> cls);
}
