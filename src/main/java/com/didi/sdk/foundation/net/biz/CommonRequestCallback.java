package com.didi.sdk.foundation.net.biz;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.List;
import java.util.HashMap;
import java.util.Arrays;
import java.util.ArrayList;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.Type;

/**
 * Wraps a NetRequestCallback: parses the JSON answer into the callback's response type (from its generic
 * argument, BaseNetResponse when unknown) and delivers it on the request's thread. HTTP and transport
 * failures and unparsable answers go to onReceiveError.
 */
public class CommonRequestCallback<T> {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NetRequestCallback<T> callback;
    private final Object tag;
    private final String serialId;
    private final NetRequestObserver observer;
    private volatile ThreadType threadType = ThreadType.MAIN;

    private CommonRequestCallback(NetRequestCallback<T> callback, Object tag, String serialId,
                                  NetRequestObserver observer) {
        this.callback = callback;
        this.tag = tag;
        this.serialId = serialId;
        this.observer = observer;
    }

    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, Object tag) {
        return new CommonRequestCallback<>(callback, tag, null, null);
    }

    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, Object tag, String serialId,
                                                    NetRequestObserver observer) {
        return new CommonRequestCallback<>(callback, tag, serialId, observer);
    }

    public Object getTag() {
        return tag;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setThreadType(ThreadType threadType) {
        if (threadType != null) {
            this.threadType = threadType;
        }
    }

    public void bindCancel(Runnable canceller) {
        if (observer != null) {
            observer.setCanceller(canceller);
        }
    }

    public void onResponse(String id, int code, String message, String body) {
        if (code < 200 || code >= 300) {
            deliverError(id, code, message);
            return;
        }
        T value;
        try {
            value = parse(body);
        } catch (RuntimeException e) {
            deliverError(id, -1, "bad response: " + e.getMessage());
            return;
        }
        deliver(() -> callback.onReceiveResponse(identify(id), value));
    }

    /** The request as its callback knows it: the tag its NetParam was given, else the client's id. */
    private String identify(String id) {
        return tag != null ? String.valueOf(tag) : id;
    }

    public void onFailure(String id, IOException e) {
        deliverError(id, -1, e.getMessage());
    }

    private void deliverError(String id, int errno, String errmsg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = errno;
        response.errmsg = errmsg;
        deliver(() -> callback.onReceiveError(identify(id), response));
    }

    @SuppressWarnings("unchecked")
    private T parse(String body) {
        Type type = responseType(callback == null ? null : callback.getClass());
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }

    private void deliver(Runnable action) {
        Runnable run = () -> {
            if (observer != null) {
                observer.detach();
                if (observer.isDestroyed()) {
                    return;
                }
            }
            if (callback != null) {
                action.run();
            }
        };
        if (threadType == ThreadType.MAIN || observer != null) {
            MAIN.post(run);
        } else {
            run.run();
        }
    }

    /**
     * The T of NetRequestCallback<T> as the callback's class declares it, following type variables
     * through generic base classes (a Listener<X> that implements NetRequestCallback<Resp> gives Resp).
     */
    static Type responseType(Class<?> cls) {
        Type found = find(cls, new HashMap<>());
        return found != null ? found : BaseNetResponse.class;
    }

    private static Type find(Class<?> c, Map<TypeVariable<?>, Type> env) {
        if (c == null || c == Object.class) {
            return null;
        }
        List<Type> supers = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
        if (c.getGenericSuperclass() != null) {
            supers.add(c.getGenericSuperclass());
        }
        for (Type t : supers) {
            Class<?> raw;
            Map<TypeVariable<?>, Type> next = new HashMap<>();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() instanceof Class) {
                ParameterizedType p = (ParameterizedType) t;
                raw = (Class<?>) p.getRawType();
                Type[] args = p.getActualTypeArguments();
                for (int i = 0; i < args.length; i++) {
                    if (args[i] instanceof TypeVariable && env.containsKey(args[i])) {
                        args[i] = env.get(args[i]);
                    }
                }
                if (raw == NetRequestCallback.class) {
                    if (args.length == 1 && (args[0] instanceof Class || args[0] instanceof ParameterizedType)) {
                        return args[0];
                    }
                    continue;
                }
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    next.put(vars[i], args[i]);
                }
            } else if (t instanceof Class) {
                raw = (Class<?>) t;
            } else {
                continue;
            }
            if (NetRequestCallback.class.isAssignableFrom(raw)) {
                Type found = find(raw, next);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
