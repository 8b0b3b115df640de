package com.didi.sdk.foundation.tts.queue;

import android.os.SystemClock;

import eq.TtsTaskCallback;
import gq.TaskPool;

import java.util.concurrent.TimeUnit;

/**
 * One task of the speech queue. Its id is its hash code (the tag that TaskPool and the playback
 * coordinator know it by); the queue takes higher priorities first, then tasks in the order they came.
 * A task that waited longer than its timeout, or longer than the engine's maximum wait, is dropped
 * instead of played.
 *
 * @param <I> what the task works on
 * @param <O> what it gives back
 */
public abstract class Task<I, O> implements Comparable<Task<?, ?>> {

    /** Set when a caller waits for this task's events; listeners hear of its start only then. */
    public String callbackId;

    private final Object key;
    private final Priority priority;
    private final String name;
    protected final TtsTaskCallback callback;
    private final long maxWaitMillis;
    private final long createdAt = SystemClock.elapsedRealtime();
    private TaskPool pool;
    private int id;
    private long timeoutMillis;
    private long queuedAt = createdAt;
    private volatile boolean cancelled;
    private volatile boolean finished;

    protected Task(Object key, Priority priority, String name, TtsTaskCallback callback, long maxWaitMillis) {
        this.key = key;
        this.priority = priority;
        this.name = name;
        this.callback = callback;
        this.maxWaitMillis = maxWaitMillis;
        if (callback != null) {
            callbackId = String.valueOf(key != null ? key : createdAt);
        }
    }

    /** Does the task's work on the dispatcher thread; returns when it is done or cancelled. */
    public abstract O execute() throws InterruptedException;

    public Object getKey() {
        return key;
    }

    public Priority getPriority() {
        return priority;
    }

    public String getName() {
        return name;
    }

    public void setPool(TaskPool pool) {
        this.pool = pool;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
        queuedAt = SystemClock.elapsedRealtime();
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isTimeout() {
        return timeoutMillis > 0 && SystemClock.elapsedRealtime() - queuedAt > timeoutMillis;
    }

    public boolean isExpired() {
        return maxWaitMillis > 0 && SystemClock.elapsedRealtime() - createdAt > maxWaitMillis;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        cancelled = true;
    }

    /** The dispatcher takes the task up. */
    public void onStart() {
        eq.TtsLog.log("task " + id + " start in " + pool);
    }

    public void notifyStarted() {
        if (callback != null) {
            callback.onStart(id);
        }
    }

    public void onFinish() {
        finished = true;
        if (callback != null) {
            if (cancelled) {
                callback.onCancel(id);
            } else {
                callback.onComplete(id);
            }
        }
    }

    /** The dispatcher drops the task unplayed. */
    public void onDropped() {
        finished = true;
        if (callback != null) {
            callback.onCancel(id);
        }
    }

    @Override
    public int compareTo(Task<?, ?> other) {
        int byLevel = Integer.compare(other.priority.getLevel(), priority.getLevel());
        return byLevel != 0 ? byLevel : Integer.compare(id, other.id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }
}
