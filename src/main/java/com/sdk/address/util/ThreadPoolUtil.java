package com.sdk.address.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {

    public volatile static ExecutorService serialExecutor;

    public static void executeSerial(Runnable command) {
        // The null check and creation are not atomic, so two threads racing here can each create a
        // pool. A replaced single-thread pool is not shut down, and tasks in two pools are not
        // ordered against each other.
        if (serialExecutor == null || serialExecutor.isShutdown() || serialExecutor.isTerminated()) {
            serialExecutor = Executors.newFixedThreadPool(1, Executors.defaultThreadFactory());
        }
        serialExecutor.execute(command);
    }

    public volatile static ExecutorService cachedExecutor;

    public static void executeCached(Runnable command) {
        // Same unsynchronized check and create as the serial pool, so a race can leave more than
        // one cached pool.
        if (cachedExecutor == null || cachedExecutor.isShutdown() || cachedExecutor.isTerminated()) {
            cachedExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
        }
        cachedExecutor.execute(command);
    }

}
