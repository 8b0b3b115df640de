package g2;

import androidx.annotation.NonNull;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerPool {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..4 core threads: one CPU gives 2, eight CPUs give 4.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int KEEP_ALIVE_SECONDS = 30;

    @NonNull
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(10),
            new ThreadFactory() {

                // Numbers threads from 0, giving HWThreadPool-0, HWThreadPool-1 and so on.
                public final AtomicInteger counter = new AtomicInteger();

                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "HWThreadPool-" + counter.getAndIncrement());
                }
            });

    public static void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }
}
