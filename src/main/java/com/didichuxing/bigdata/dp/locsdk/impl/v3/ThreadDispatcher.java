package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/** The location SDK's threads: the main thread and one started handler thread each for I/O, work and timers. */
public final class ThreadDispatcher {
    private static volatile Handler main;
    private static volatile Handler io;
    private static volatile Handler work;
    private static volatile Handler timer;

    private static final Dispatcher DISPATCHER = new Dispatcher("locsdk-dispatcher");
    private static final Dispatcher CALLBACK = new Dispatcher("locsdk-callback");
    private static final Dispatcher STAT = new Dispatcher("locsdk-stat");
    private static final Dispatcher WORKER = new Dispatcher("locsdk-worker");
    private static final Dispatcher BACKGROUND = new Dispatcher("locsdk-background");
    private static final Dispatcher SDK = new Dispatcher("locsdk-thread");
    private static final Dispatcher MAIN = new Dispatcher(null);

    private ThreadDispatcher() {
    }

    /** The SDK's own work thread (Wi-Fi scans, Bluetooth relay, strategy settings). */
    public static Dispatcher getInstance() { return SDK; }

    /** The network-location request thread. */
    public static Dispatcher getDispatcher() { return DISPATCHER; }

    /** The thread that hands network-location results to callers. */
    public static Dispatcher getCallbackDispatcher() { return CALLBACK; }

    /** The thread of the NLP statistics sampler. */
    public static Dispatcher getStatDispatcher() { return STAT; }

    /** The FLP engine's work thread. */
    public static Dispatcher getWorker() { return WORKER; }

    public static Dispatcher getBackground() { return BACKGROUND; }

    /** Posts to the main thread. */
    public static Dispatcher getMain() { return MAIN; }

    /** The location manager's own bookkeeping thread: the main thread. */
    public static Dispatcher getDefault() { return MAIN; }

    /**
     * One named handler thread, started on first use (or by start()) and ended by stop(); a
     * stopped dispatcher starts again on the next post. The one without a name is the main thread.
     */
    public static final class Dispatcher {
        private final String name;
        private HandlerThread thread;
        private Handler handler;

        Dispatcher(String name) {
            this.name = name;
        }

        public synchronized void start() {
            if (handler != null) {
                return;
            }
            if (name == null) {
                handler = new Handler(Looper.getMainLooper());
                return;
            }
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        /** Ends the thread; queued tasks are dropped. */
        public synchronized void stop() {
            if (thread != null) {
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }

        public synchronized boolean isStarted() { return handler != null; }

        public boolean isRunning() { return isStarted(); }

        /** Tasks can be posted (the thread starts when needed). */
        public boolean isAvailable() { return true; }

        public synchronized Handler getHandler() {
            start();
            return handler;
        }

        public boolean post(Runnable r) { return getHandler().post(r); }

        public boolean postDelayed(Runnable r, long delayMillis) { return getHandler().postDelayed(r, delayMillis); }

        /** Posts r as a message with the given what, so the queue can be asked whether one waits. */
        public boolean postDelayedWithId(int what, Runnable r, long delayMillis) {
            Handler h = getHandler();
            Message m = Message.obtain(h, r);
            m.what = what;
            return h.sendMessageDelayed(m, delayMillis);
        }

        public synchronized void removeCallbacks(Runnable r) {
            if (handler != null) {
                handler.removeCallbacks(r);
            }
        }

        public void remove(Runnable r) { removeCallbacks(r); }

        /** The caller runs on this dispatcher's thread. */
        public boolean isInDispatcherThread() {
            return getHandler().getLooper() == Looper.myLooper();
        }

        /** The thread is started and not ended (the main thread always is). */
        public synchronized boolean isAlive() {
            return name == null || (thread != null && thread.isAlive());
        }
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
