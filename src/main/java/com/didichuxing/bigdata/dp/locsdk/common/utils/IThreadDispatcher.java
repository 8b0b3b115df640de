package com.didichuxing.bigdata.dp.locsdk.common.utils;

/** A named work thread of the location SDK that runs posted tasks in order. */
public interface IThreadDispatcher {
    String getName();

    boolean post(Runnable task);

    boolean postDelayed(Runnable task, long delayMillis);

    void removeCallbacks(Runnable task);

    /** Ends the thread; tasks still queued are dropped. */
    void stop();
}
