package pushmessage;

import com.didi.sdk.foundation.protobuf.UnifyReq;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import pushhandler.MessageHandler;

/**
 * One DMC message as its handler gets it: the id and the JSON body parsed into the handler's type
 * argument (the text itself when that is String or cannot be told).
 */
public class ReceivedMessage<T> {

    public final int msgType;
    public final T msgBody;

    public ReceivedMessage(UnifyReq req, MessageHandler<T> handler) {
        this.msgType = req.id == null ? 0 : req.id;
        this.msgBody = parseBody(req.msg_body, handler, MessageHandler.class);
    }

    public int getMsgType() {
        return msgType;
    }

    public T getMsgBody() {
        return msgBody;
    }

    @SuppressWarnings("unchecked")
    static <T> T parseBody(String body, Object handler, Class<?> handlerType) {
        if (body == null) {
            return null;
        }
        Type type = bodyType(handler.getClass(), handlerType);
        if (type == null || type == String.class || type == Object.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }

    /** The type argument the class (or a superclass) gives the handler interface, or null. */
    static Type bodyType(Class<?> cls, Class<?> handlerType) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType p = (ParameterizedType) t;
                    Class<?> raw = (Class<?>) p.getRawType();
                    if (handlerType.isAssignableFrom(raw)) {
                        Type arg = p.getActualTypeArguments()[0];
                        return arg instanceof Class || arg instanceof ParameterizedType ? arg : null;
                    }
                }
            }
        }
        return null;
    }
}
