package a30;

import java.util.concurrent.ExecutorService;

/** Gives the executor a builder made. */
public interface ExecutorProvider<T extends ExecutorService> {
    T getExecutor();
}
