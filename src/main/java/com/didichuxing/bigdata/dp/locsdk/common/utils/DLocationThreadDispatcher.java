package com.didichuxing.bigdata.dp.locsdk.common.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * The SDK's dispatcher: a handler thread started on the first task. A task that throws goes to
 * the exception handler when one is set (the thread goes on), else it ends the thread as usual.
 */
public class DLocationThreadDispatcher implements IThreadDispatcher {
    private final String name;
    private HandlerThread thread;
    private Handler handler;
    private volatile Thread.UncaughtExceptionHandler exceptionHandler;

    public DLocationThreadDispatcher(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler h) {
        exceptionHandler = h;
    }

    public void setExceptionHandler(Thread.UncaughtExceptionHandler h) {
        exceptionHandler = h;
    }

    private synchronized Handler handler() {
        if (handler == null) {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        super.dispatchMessage(msg);
                    } catch (RuntimeException e) {
                        Thread.UncaughtExceptionHandler h = exceptionHandler;
                        if (h == null) {
                            throw e;
                        }
                        h.uncaughtException(Thread.currentThread(), e);
                    }
                }
            };
        }
        return handler;
    }

    @Override
    public boolean post(Runnable task) {
        return handler().post(task);
    }

    @Override
    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler().postDelayed(task, delayMillis);
    }

    @Override
    public synchronized void removeCallbacks(Runnable task) {
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    @Override
    public synchronized void stop() {
        if (thread != null) {
            thread.quitSafely();
            thread = null;
            handler = null;
        }
    }
}
