package gt;

import com.didi.sdk.messagecenter.model.PushMessage;

public class NullDeserializer implements Deserializer<PushMessage> {

    @Override
    public PushMessage deserialize(byte[] data, Class<PushMessage> cls) {
        return null;
    }
}
