package k8;

import java.util.Iterator;

import spi.ServiceLoader;

/** Hands out the registered toast style (META-INF/services/k8.ToastImpl); null when none is registered. */
public final class ToastImplFactory {
    private static final ToastImplFactory INSTANCE = new ToastImplFactory();

    private ToastImplFactory() {
    }

    public static ToastImplFactory getInstance() {
        return INSTANCE;
    }

    public ToastImpl getToastImpl() {
        Iterator<ToastImpl> it = ServiceLoader.load(ToastImpl.class).iterator();
        return it.hasNext() ? it.next() : null;
    }
}
