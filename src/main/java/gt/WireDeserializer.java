package gt;

import com.didi.sdk.messagecenter.model.BaseMessage;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class WireDeserializer<T extends BaseMessage> implements Deserializer<T> {

    /**
     * Cache is a plain map with no locking, so one instance should not be shared across threads.
     */
    public Map<Class, Class> classMap = new LinkedHashMap<Class, Class>();

    /**
     * Reads the Wire message class from the first generic argument of cls's superclass and caches
     * it per class; returns null when that argument is not a Wire Message.
     */
    private Class findMessageType(Class<? extends BaseMessage> cls) {
        if (classMap.containsKey(cls)) {
            return classMap.get(cls);
        }

        Type type = cls.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args != null && args.length > 0) {
                if (Message.class.isAssignableFrom((Class) args[0])) {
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

        Class msgType = findMessageType(cls);
        if (msgType == null) {
            return null;
        }

        try {
            Message msg = null;
            // A bare Message type argument means no parsing: msg stays null and only raw bytes are
            // kept.
            if (msgType != Message.class) {
                Wire wire = new Wire();
                msg = wire.parseFrom(data, msgType);
            }

            // cls needs an accessible no-argument constructor, or newInstance throws and this
            // returns null.
            BaseMessage push = cls.newInstance();
            push.msg = msg;
            push.raw = data;
            return (T) push;
        }
        catch (Exception e) {
            e.printStackTrace();
            pt.MessageCenterLogger.log("Deserialize Error: " + e.getMessage());
            return null;
        }
    }
}
