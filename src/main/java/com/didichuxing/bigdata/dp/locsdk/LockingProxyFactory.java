package com.didichuxing.bigdata.dp.locsdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/** Wraps an object so that calls through its interfaces run one at a time. */
public final class LockingProxyFactory {

    private LockingProxyFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createLockingProxy(final T target) {
        final Object lock = new Object();
        return (T) Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(),
                (proxy, method, args) -> {
                    synchronized (lock) {
                        try {
                            return method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }
}
