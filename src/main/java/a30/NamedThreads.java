package a30;

import android.text.TextUtils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Thread factory naming its threads "name-N" (or the default names when no name is given). */
final class NamedThreads implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger();

    NamedThreads(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r);
        if (!TextUtils.isEmpty(name)) {
            t.setName(name + "-" + count.incrementAndGet());
        }
        return t;
    }

    static <T extends java.util.concurrent.ExecutorService> ExecutorProvider<T> of(final T executor) {
        return new ExecutorProvider<T>() {
            @Override
            public T getExecutor() {
                return executor;
            }
        };
    }
}
