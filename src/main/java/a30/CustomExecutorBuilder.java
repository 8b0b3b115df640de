package a30;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A ThreadPoolExecutor with the given sizes, keep-alive and queue. */
public class CustomExecutorBuilder {
    public int corePoolSize = 1;
    public int maximumPoolSize = Integer.MAX_VALUE;
    public long keepAliveTime = 60L;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    public BlockingQueue<Runnable> workQueue = new SynchronousQueue<>();

    public CustomExecutorBuilder setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        return this;
    }

    public CustomExecutorBuilder setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
        return this;
    }

    public CustomExecutorBuilder setKeepAliveTime(long keepAliveTime) {
        this.keepAliveTime = keepAliveTime;
        return this;
    }

    public CustomExecutorBuilder setTimeUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
        return this;
    }

    public CustomExecutorBuilder setWorkQueue(BlockingQueue<Runnable> workQueue) {
        this.workQueue = workQueue;
        return this;
    }

    public ExecutorProvider<ExecutorService> build(String name) {
        return NamedThreads.of(new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit,
                workQueue, new NamedThreads(name)));
    }
}
