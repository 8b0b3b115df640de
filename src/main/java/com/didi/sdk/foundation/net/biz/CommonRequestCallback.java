package com.didi.sdk.foundation.net.biz;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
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
        deliver(() -> callback.onReceiveResponse(id, value));
    }

    public void onFailure(String id, IOException e) {
        deliverError(id, -1, e.getMessage());
    }

    private void deliverError(String id, int errno, String errmsg) {
        BaseNetResponse response = new BaseNetResponse();
        response.errno = errno;
        response.errmsg = errmsg;
        deliver(() -> callback.onReceiveError(id, response));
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

    /** The T of NetRequestCallback<T> as the callback's class declares it. */
    static Type responseType(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                Type arg = argumentOf(t);
                if (arg != null) {
                    return arg;
                }
            }
            Type arg = argumentOf(c.getGenericSuperclass());
            if (arg != null) {
                return arg;
            }
        }
        return BaseNetResponse.class;
    }

    private static Type argumentOf(Type t) {
        if (t instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) t;
            if (p.getRawType() instanceof Class && NetRequestCallback.class.isAssignableFrom((Class<?>) p.getRawType())
                    && p.getActualTypeArguments().length == 1) {
                Type arg = p.getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return null;
    }
}
