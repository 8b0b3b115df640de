package z20;

import a30.CachedExecutorBuilder;
import a30.CustomExecutorBuilder;
import a30.ExecutorProvider;
import a30.FixedExecutorBuilder;
import a30.ScheduledExecutorBuilder;
import a30.SingleExecutorBuilder;

import android.text.TextUtils;

import com.didichuxing.mas.sdk.quality.report.threadpool.ThreadPoolType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * 线程池创建工具类
 */
public class ExecutorFactory {
    /**
     * A null or empty name leaves the thread's current name unchanged.
     */
    public static void setThreadName(Thread thread, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        thread.setName(name);
    }
    
    public static class ExecutorBuilder {
        public String name = null;
        public ThreadPoolType poolType = null;
        /**
         * Read only for FIXED pools, which pass it to the fixed builder as the thread count.
         */
        public int threadCount = 1;
        public int corePoolSize = 1;
        /**
         * These pool settings and workQueue are read only for CUSTOM pools; other types ignore
         * them.
         */
        public int maximumPoolSize = Integer.MAX_VALUE;
        public long keepAliveTime = 60L;
        public TimeUnit timeUnit = TimeUnit.SECONDS;
        /**
         * Default queue holds no tasks, so a custom pool with this queue hands each task straight
         * to a thread.
         */
        public BlockingQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
        
        public ExecutorProvider<ExecutorService> executorProvider = null;
        
        public static ExecutorBuilder cached() {
            return new ExecutorBuilder(ThreadPoolType.CACHED);
        }
        
        public static ExecutorBuilder scheduled(int coreThreadCount) {
            return new ExecutorBuilder(ThreadPoolType.SCHEDULED, coreThreadCount);
        }

        public static ExecutorBuilder fixed(int threadCount) {
            return new ExecutorBuilder(ThreadPoolType.FIXED, threadCount);
        }

        public static ExecutorBuilder single() {
            return new ExecutorBuilder(ThreadPoolType.SINGLE);
        }
        
        public static ExecutorBuilder custom(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            return new ExecutorBuilder(ThreadPoolType.CUSTOM, corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }
        
        public ExecutorBuilder(ThreadPoolType poolType) {
            this.poolType = poolType;
        }
        
        public ExecutorBuilder(ThreadPoolType poolType, int threadCount) {
            this.poolType = poolType;
            this.threadCount = threadCount;
        }
        
        public ExecutorBuilder(ThreadPoolType poolType, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
            this.poolType = poolType;
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
            this.timeUnit = unit;
            this.workQueue = workQueue;
        }
        
        public ExecutorBuilder withName(String name) {
            this.name = name;
            return this;
        }
        
        /**
         * Builds a new provider on every call, so each call returns the executor of a fresh
         * provider.
         */
        public ExecutorService create() {
            prepareProvider();
            return executorProvider.getExecutor();
        }

        public final void prepareProvider() {
            // A pool type matching no branch leaves executorProvider unset, and create or
            // createScheduled then fail on it.
            if (poolType == ThreadPoolType.CACHED) {
                executorProvider = new CachedExecutorBuilder()
                        .build(name);
            } else if (poolType == ThreadPoolType.FIXED) {
                executorProvider = new FixedExecutorBuilder()
                        .setThreadCount(threadCount)
                        .build(name);
            } else if (poolType == ThreadPoolType.SCHEDULED) {
                executorProvider = new ScheduledExecutorBuilder()
                        .build(name);
            } else if (poolType == ThreadPoolType.SINGLE) {
                executorProvider = new SingleExecutorBuilder()
                        .build(name);
            } else if (poolType == ThreadPoolType.CUSTOM) {
                executorProvider = new CustomExecutorBuilder()
                        .setCorePoolSize(corePoolSize)
                        .setMaximumPoolSize(maximumPoolSize)
                        .setKeepAliveTime(keepAliveTime)
                        .setTimeUnit(timeUnit)
                        .setWorkQueue(workQueue)
                        .build(name);
            }
        }

        public ScheduledExecutorService createScheduled() {
            prepareProvider();
            // Callers must handle null: only a provider whose executor is a
            // ScheduledExecutorService yields a result.
            if (executorProvider.getExecutor() instanceof ScheduledExecutorService) {
                return (ScheduledExecutorService) executorProvider.getExecutor();
            } else {
                return null;
            }
        }
    }

}
