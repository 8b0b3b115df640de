package a30;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A pool of a fixed number of threads (at least one). */
public class FixedExecutorBuilder {
    public int threadCount = 1;

    public FixedExecutorBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public ExecutorProvider<ExecutorService> build(String name) {
        return NamedThreads.of(Executors.newFixedThreadPool(Math.max(1, threadCount), new NamedThreads(name)));
    }
}
