package a30;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A one-thread scheduled executor. */
public class ScheduledExecutorBuilder {
    public ExecutorProvider<ExecutorService> build(String name) {
        return NamedThreads.of((ExecutorService) Executors.newSingleThreadScheduledExecutor(new NamedThreads(name)));
    }
}
