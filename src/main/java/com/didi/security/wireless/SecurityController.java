package com.didi.security.wireless;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class SecurityController {

    public static boolean highPriority;
    public ReentrantLock lock = new ReentrantLock();
    public Condition condition = lock.newCondition();
    public volatile boolean stopped = false;
    public Queue<SecurityMessage> messageQueue = new LinkedList<>();
    public Queue<Runnable> runnableQueue = new LinkedList<>();
    public Context context;
    public Thread workerThread;
    public Runnable worker = new Runnable() {
        @Override
        public void run() {
            while (!stopped) {
                lock.lock();
                SecurityMessage message = null;
                Runnable runnable = null;
                try {
                    // The loop re-checks after every wakeup. stop sets stopped and signals, so a
                    // waiting worker leaves the wait.
                    while (!stopped && messageQueue.isEmpty() && runnableQueue.isEmpty()) {
                        condition.await();
                    }
                    // Messages always take priority over runnables. Only one item is taken per
                    // pass, so the lock is not held while work runs.
                    if (!messageQueue.isEmpty()) {
                        message = messageQueue.poll();
                    } else if (!runnableQueue.isEmpty()) {
                        runnable = runnableQueue.poll();
                    }
                } catch (InterruptedException e) {
                    message = null;
                    runnable = null;
                    // ignored
                } finally {
                    lock.unlock();
                }
                try {
                    // Throwables are swallowed so that one failing item does not end the worker
                    // thread.
                    if (runnable != null) {
                        runnable.run();
                    } else if (message != null) {
                        report(message);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    };


    public static SecurityController getInstance() {
        return SingletonClassInstance.getInstance();
    }

    public static void setHighPriority(boolean priority) {
        highPriority = priority;
    }


    public void enqueue(SecurityMessage message) {
        // Messages enqueued before start, or after stop, are dropped without notice.
        if (workerThread == null) {
            return;
        }
        lock.lock();
        messageQueue.add(message);
        condition.signal();
        lock.unlock();
    }

    public final void start() {
        if (workerThread != null) {
            return;
        }
        stopped = false;
        workerThread = new Thread(worker);
        workerThread.setName("WSGController");
        // highPriority is read only here, so setHighPriority has effect only if called before
        // start.
        if (highPriority) {
            workerThread.setPriority(Thread.MAX_PRIORITY);
        }
        workerThread.start();
        Logger.info("Controller", "start only Once");
    }

    public final void stop() {
        if (workerThread == null) {
            return;
        }
        stopped = true;
        lock.lock();
        condition.signal();
        lock.unlock();
        messageQueue.clear();
        runnableQueue.clear();
        // Clearing the reference lets start create a new thread. The old worker exits at its next
        // stopped check.
        workerThread = null;
    }

    public void init(Context context) {
        // Only the first non-null context is kept and starts the worker; later calls are ignored.
        if (this.context == null) {
            this.context = context;
            start();
        }
    }

    public void post(Runnable runnable) {
        if (workerThread == null) {
            return;
        }
        lock.lock();
        runnableQueue.add(runnable);
        condition.signal();
        lock.unlock();
    }

    /** Queues the runnable even before start; the worker runs it once started. */
    public void runWhenReady(Runnable runnable) {
        lock.lock();
        runnableQueue.add(runnable);
        condition.signal();
        lock.unlock();
    }

    public final void report(SecurityMessage m) {
            SecurityLib.report(m.msgType, m.bizSource, m.eventType, m.eventData);
    }

    public static class SingletonClassInstance {
        public static final SecurityController instance = new SecurityController();

        private SingletonClassInstance() {}

        public static SecurityController getInstance() {
            return instance;
        }
    }
}
