package a30;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread running tasks in order. */
public class SingleExecutorBuilder {
    public ExecutorProvider<ExecutorService> build(String name) {
        return NamedThreads.of(Executors.newSingleThreadExecutor(new NamedThreads(name)));
    }
}
