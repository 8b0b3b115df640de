package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's threads: the main handler, an io pool, a worker pool, a background pool, one
 * scheduled pool and a single "state" thread that keeps state changes in order.
 */
public final class Schedulers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService IO = new ThreadPoolExecutor(0, 16, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), factory("sched-io"));
    private static final ExecutorService WORKER = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), factory("sched-worker"));
    private static final ExecutorService BACKGROUND = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), factory("sched-background"));
    private static final ScheduledExecutorService SCHEDULED =
            Executors.newScheduledThreadPool(2, factory("sched-timer"));
    private static final ExecutorService STATE = Executors.newSingleThreadExecutor(factory("sched-state"));

    static {
        ((ThreadPoolExecutor) WORKER).allowCoreThreadTimeOut(true);
        ((ThreadPoolExecutor) BACKGROUND).allowCoreThreadTimeOut(true);
    }

    private Schedulers() {
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    // ---- executors used by the Kotlin extensions (Schedulers.kt)

    public static Handler mainHandler() {
        return MAIN;
    }

    public static ExecutorService ioExecutor() {
        return IO;
    }

    public static ExecutorService workerExecutor() {
        return WORKER;
    }

    public static ExecutorService backgroundExecutor() {
        return BACKGROUND;
    }

    public static ScheduledExecutorService scheduledExecutor() {
        return SCHEDULED;
    }

    // ---- RxJava schedulers

    public static io.reactivex.Scheduler computation() {
        return io.reactivex.schedulers.Schedulers.computation();
    }

    public static io.reactivex.Scheduler trampoline() {
        return io.reactivex.schedulers.Schedulers.trampoline();
    }

    // ---- off the main thread

    /** Runs the task on the io pool; null when the pool refuses it. */
    public static Future<?> execute(Runnable task) {
        return submit(IO, task);
    }

    public static Future<?> io(Runnable task) {
        return submit(IO, task);
    }

    public static Future<?> runOnIo(Runnable task) {
        return submit(IO, task);
    }

    public static Future<?> runAsync(Runnable task) {
        return submit(WORKER, task);
    }

    public static Future<?> runInBackground(Runnable task) {
        return submit(BACKGROUND, task);
    }

    /** One thread, so state changes run in the order they were handed in. */
    public static Future<?> executeOnStateThread(Runnable task) {
        return submit(STATE, task);
    }

    public static ScheduledFuture<?> schedulePeriodic(Runnable task, long initialDelayMs, long periodMs) {
        return SCHEDULED.scheduleWithFixedDelay(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
    }

    private static Future<?> submit(ExecutorService executor, Runnable task) {
        if (task == null) {
            return null;
        }
        try {
            return executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
    }

    // ---- main thread

    public static boolean post(Runnable task) {
        return task != null && MAIN.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMs) {
        return task != null && MAIN.postDelayed(task, delayMs);
    }

    public static boolean runDelayed(Runnable task, long delayMs) {
        return postDelayed(task, delayMs);
    }

    /** Runs at once when called on the main thread, otherwise posts. */
    public static void runOnMain(Runnable task) {
        if (task == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnMain(task);
    }

    public static void removeCallbacks(Runnable task) {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
    }

    public static void remove(Runnable task) {
        removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        removeCallbacks(task);
    }

    public static void removeMainCallback(Runnable task) {
        removeCallbacks(task);
    }
}
