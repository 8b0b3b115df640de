package s80;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NotificationDispatcher {

    public CustomNotification.CustomBuilder builder;

    public Executor executor;

    public static class InstanceHolder {
        /**
         * The instance is created when the holder class is first initialised, and the JVM's class
         * initialisation makes that thread-safe.
         */
        public final static NotificationDispatcher INSTANCE = new NotificationDispatcher();

        public static NotificationDispatcher get() {
            return INSTANCE;
        }
    }

    public static NotificationDispatcher getInstance() {
        return InstanceHolder.get();
    }

    public void post(final BuilderCallback callback) {
        if (executor == null) {
            // A single worker with a queue of 16 sends posts in order. Once the queue is full,
            // DiscardPolicy silently drops new posts, so their callbacks never run.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(16), new ThreadPoolExecutor.DiscardPolicy());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The builder is read when the task runs, not when it is posted, so a setBuilder
                // call made in between changes what gets sent.
                i80.NotificationSender.getInstance().send(getBuilder(NotificationDispatcher.this), callback);
            }
        });
    }

    public static CustomNotification.CustomBuilder getBuilder(NotificationDispatcher dispatcher) {
        return dispatcher.builder;
    }

    public NotificationDispatcher setBuilder(CustomNotification.CustomBuilder builder) {
        this.builder = builder;
        return this;
    }

    /**
     * This sends on the calling thread and bypasses the executor queue.
     */
    public void build(BuilderCallback callback) {
        i80.NotificationSender.getInstance().send(this.builder, callback);
    }

}
