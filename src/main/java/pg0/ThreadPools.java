package pg0;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 提供单线程顺序执行和多线程并发执行的任务执行器
 */
public final class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size stays between 2 and 4. E.g. 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2, 1) =
     * 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * With the bounded queue, threads beyond core start only once 128 tasks are queued. When both
     * are full, execute throws RejectedExecutionException.
     */
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int KEEP_ALIVE_SECONDS = 30;

    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "VoiceAssistant #" + counter.getAndIncrement());
        }
    };

    public static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<>(128);

    /**
     * Runs tasks one at a time in submission order.
     */
    public static final Executor SINGLE_POOL_EXECUTOR = Executors.newSingleThreadExecutor();

    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
        // Idle core threads also end after 30 seconds, so the pool can shrink to zero.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }


}
