package gt;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class ExternalDeserializer<T extends ExternalMessage>
        implements Deserializer<T> {

    public Map<Class, Class> classMap = new LinkedHashMap<Class, Class>();

    @Override
    public T deserialize(byte[] data, Class<T> cls) {
        if (data == null) {
            return null;
        }

        // A null type is allowed here, unlike the other deserializers: the message still comes
        // back with body set and msg left null.
        Class msgType = findMessageType(cls);

        try {
            ExternalMessage message = cls.newInstance();
            // Decodes with the platform default charset, so non-ASCII JSON depends on the device
            // setting.
            message.body = new String(data);
            if (msgType != null) {
                Gson gson = new Gson();
                // The generic argument must be a Serializable class Gson can build from the body's
                // JSON.
                message.msg = (Serializable) gson.fromJson(message.body, msgType);
            }

            return (T)message;
        }
        catch (Exception e) {
            e.printStackTrace();
            pt.MessageCenterLogger.log(
                    "ExternalDeserializer catch exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Caches the first generic argument of cls's superclass when it is Serializable; null
     * otherwise, and null results are not cached.
     */
    public final Class findMessageType(Class<? extends ExternalMessage> cls) {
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
}
