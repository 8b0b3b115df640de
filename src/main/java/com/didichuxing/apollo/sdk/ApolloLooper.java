package com.didichuxing.apollo.sdk;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs apollo.refresh periodically, either on an executor or on a Timer, sharing one running flag.
 */
public class ApolloLooper {

    /**
     * Default 15 minutes: 1000 * 60 * 15 = 900000 ms.
     */
    public long interval = 1000 * 60 * 15;
    public static final long MIN_INTERVAL = 5000;
    public static final long DEFAULT_INTERVAL = 1000 * 60 * 15;
    public volatile boolean running = false;
    public Timer timer;
    public ScheduledThreadPoolExecutor executor;
    public TimerTask timerTask;
    public IApollo apollo;

    public static volatile ApolloLooper instance;

    /**
     * Double-checked locking on the volatile instance; the apollo argument takes effect only on
     * the first call.
     */
    public static ApolloLooper getInstance(IApollo apollo) {
        if (instance == null) {
            synchronized (ApolloLooper.class) {
                if (instance == null) {
                    instance = new ApolloLooper(apollo);
                }
            }
        }
        return instance;
    }

    public ApolloLooper(IApollo mApollo) {
        this.apollo = mApollo;
    }

    /**
     * Values below 5000 ms are raised to 5000; the new interval applies only at the next start.
     */
    public void setInterval(long interval) {
        if (interval < MIN_INTERVAL) {
            interval = MIN_INTERVAL;
        }
        this.interval = interval;
    }

    public synchronized void startExecutor() {
        if (running) {
            return;
        }
        // Stops any earlier executor before a new pool of five threads replaces it.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        executor = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(5);
        Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Lets tasks already queued exit once stop has cleared the flag.
                if (!running) {
                    return;
                }
                if (apollo != null) {
                    apollo.refresh();
                }
            }
        };
        // The first refresh runs after one full interval, not at once.
        executor.scheduleAtFixedRate(refreshRunnable, interval, interval, TimeUnit.MILLISECONDS);
        running = true;
    }

    public synchronized void stopExecutor() {
        running = false;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * Shares the running flag with the executor path, so only one of the two mechanisms can be
     * active.
     */
    public final synchronized void startTimer() {
        if (running) {
            return;
        }
        // The Timer is reused across restarts; only the task is replaced.
        if (timer == null) {
            timer = new Timer();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!running){
                    return;
                }
                if (apollo != null) {
                    apollo.refresh();
                }
            }
        };
        timer.schedule(timerTask, interval, interval);
        running = true;
    }

    public final synchronized void stopTimer() {
        running = false;
        // The Timer thread is not cancelled, only the task, so startTimer can schedule on it
        // again.
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
}
