package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The location SDK's threads: the main thread and one started handler thread each for I/O, work and timers. */
public final class ThreadDispatcher {
    private static volatile Handler main;
    private static volatile Handler io;
    private static volatile Handler work;
    private static volatile Handler timer;

    private ThreadDispatcher() {
    }

    public static Handler mainThread() {
        if (main == null) {
            synchronized (ThreadDispatcher.class) {
                if (main == null) {
                    main = new Handler(Looper.getMainLooper());
                }
            }
        }
        return main;
    }

    public static synchronized Handler ioThread() {
        if (io == null) {
            io = start("locsdk-io");
        }
        return io;
    }

    public static synchronized Handler workThread() {
        if (work == null) {
            work = start("locsdk-work");
        }
        return work;
    }

    public static synchronized Handler timerThread() {
        if (timer == null) {
            timer = start("locsdk-timer");
        }
        return timer;
    }

    private static Handler start(String name) {
        HandlerThread t = new HandlerThread(name);
        t.start();
        return new Handler(t.getLooper());
    }
}
