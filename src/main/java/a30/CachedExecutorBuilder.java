package a30;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A cached pool: threads made on demand and kept 60 s idle. */
public class CachedExecutorBuilder {
    public ExecutorProvider<ExecutorService> build(String name) {
        return NamedThreads.of(Executors.newCachedThreadPool(new NamedThreads(name)));
    }
}
