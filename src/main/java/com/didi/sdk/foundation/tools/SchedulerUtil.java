package com.didi.sdk.foundation.tools;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The online-time scheduler: which periodic tasks are on (task ids) and the period between their
 * runs, which the business config sets before going online.
 */
public final class SchedulerUtil {

    private static final SchedulerUtil INSTANCE = new SchedulerUtil();

    private static volatile int interval;

    private final Set<Integer> tasks = new CopyOnWriteArraySet<>();
    private volatile boolean started;

    private SchedulerUtil() {
    }

    public static SchedulerUtil getInstance() {
        return INSTANCE;
    }

    public static void setInterval(int intervalMs) {
        interval = intervalMs;
    }

    public void start() {
        started = true;
    }

    public void addTask(int task) {
        tasks.add(task);
    }

    public void removeTask(int task) {
        tasks.remove(task);
    }
}
