package bh;

import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ch.DmcMsg;
import pushapi.PushObserver;
import pushmessage.PushMessage;
import pushmessage.ReceivedMessage;

/**
 * Hands the DMC messages of a {@link DmcMsgHandler}'s target types to it: the handler is added to the
 * push center, and each message body (JSON) is parsed into the handler's type argument.
 */
public final class DmcMsgDispatcher {
    private static final Gson GSON = new Gson();

    private DmcMsgDispatcher() {
    }

    public static <T> PushObserver<String> register(final DmcMsgHandler<T> handler) {
        final Type bodyType = bodyType(handler.getClass());
        PushObserver<String> observer = new PushObserver<String>() {
            @Override
            public int[] getTargetMsgTypes() {
                return handler.getTargetMsgTypes();
            }

            @Override
            public void onReceived(ReceivedMessage<String> msg) {
                deliver(msg.getMsgType(), msg.getMsgBody());
            }

            @Override
            public void onReceived(PushMessage<String> msg) {
                deliver(msg.getMsgType(), msg.getMsgBody());
            }

            @SuppressWarnings("unchecked")
            private void deliver(int type, String body) {
                T data = null;
                if (body != null) {
                    data = bodyType == null || bodyType == String.class ? (T) body : GSON.fromJson(body, bodyType);
                }
                handler.onReceived(new DmcMsg<>(type, data));
            }
        };
        DiPushCenter.INSTANCE.addPushObserver(observer);
        return observer;
    }

    /** The type argument the handler's class gives DmcMsgHandler, or null when it gives none. */
    static Type bodyType(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == DmcMsgHandler.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
