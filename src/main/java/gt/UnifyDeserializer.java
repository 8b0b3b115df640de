package gt;

import android.text.TextUtils;

import com.didi.sdk.messagecenter.model.UnifyMessage;
import com.didi.sdk.messagecenter.model.pb.UnifyReq;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class UnifyDeserializer<T extends UnifyMessage>
        implements Deserializer<T> {
    public Map<Class, Class> classMap = new LinkedHashMap<Class, Class>();

    private Class findMessageType(Class<? extends UnifyMessage> cls) {
        if (classMap.containsKey(cls)) {
            return classMap.get(cls);
        }

        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args != null && args.length > 0) {
                if (Serializable.class.isAssignableFrom((Class) args[0])) {
                    classMap.put(cls, (Class) args[0]);
                    return (Class) args[0];
                }
            }
        }

        return null;
    }

    @Override
    public T deserialize(byte[] data, Class<T> cls) {
        if (data == null) {
            return null;
        }

        // Without a Serializable type argument on cls, nothing is decoded and null is returned.
        Class msgType = findMessageType(cls);
        if (msgType == null) {
            return null;
        }

        // The payload is first parsed as a Wire UnifyReq through UnifyMessage.RAW; a missing or
        // unparsable envelope gives null.
        WireDeserializer<UnifyMessage.RAW> deserializer = new WireDeserializer<UnifyMessage.RAW>();
        UnifyMessage.RAW raw = deserializer.deserialize(data, UnifyMessage.RAW.class);
        if (raw == null || raw.msg == null) {
            return null;
        }

        try {
            UnifyMessage push = cls.newInstance();
            // Envelope fields are copied before parsing the body, so a body that fails Gson
            // parsing still loses the whole message through the catch.
            push.body = ((UnifyReq) raw.msg).msg_body;
            push.id = ((UnifyReq) raw.msg).id;
            push.businessId = ((UnifyReq) raw.msg).business_id;
            push.level = ((UnifyReq) raw.msg).level;
            push.media = ((UnifyReq) raw.msg).media;
            push.expireTime = ((UnifyReq) raw.msg).expire_time;
            push.msgId = ((UnifyReq) raw.msg).msg_id;
            push.msgType = ((UnifyReq) raw.msg).msg_type;

            // An empty or null body leaves msg null while the envelope fields stay set.
            if (!TextUtils.isEmpty(((UnifyReq) raw.msg).msg_body)) {
                Gson gson = new Gson();
                push.msg = (Serializable) gson.fromJson(((UnifyReq) raw.msg).msg_body, msgType);
            }

            return (T) push;
        }
        catch (Exception e) {
            e.printStackTrace();
            pt.MessageCenterLogger.log(
                    "UnifyDeserializer catch exception: " + e.getMessage());
            return null;
        }
    }
}
