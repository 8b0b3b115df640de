package testscheduler;

import annotations.NonNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import reactive.Scheduler;

/**
 * A scheduler whose virtual time only moves when it is advanced by hand.
 */
public final class TestScheduler extends Scheduler {

    /**
     * Kept ordered by due time, then by sequence, so the head is always the earliest due action
     * and actions due at the same time run in the order they were scheduled.
     */
    public final Queue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>(11);

    /**
     * Holds a nanosecond time unit of the time progression of this scheduler.
     */
    public volatile long time;

    /**
     * Incremented on every schedule call and used only to break ties between equal due times.
     */
    public long sequence;

    public TestScheduler() {
    }

    /**
     * Constructs a TestScheduler with an initial virtual time.
     *
     * @param delayTime the initial time amount
     * @param unit      the time unit of that amount
     */
    public TestScheduler(long delayTime, TimeUnit unit) {
        // TimeUnit.toNanos saturates at Long.MAX_VALUE instead of overflowing for very large
        // amounts.
        this.time = unit.toNanos(delayTime);
    }

    /**
     * Moves the virtual time to the given point and runs the actions that are due by then.
     *
     * @param delayTime the target time
     * @param unit      the time unit of the target time
     */
    public void advanceTimeTo(long delayTime, TimeUnit unit) {
        triggerActions(unit.toNanos(delayTime));
    }

    public void advanceTimeBy(long delayTime, TimeUnit unit) {
        // The target is relative to the current clock. For example, at 1 second, advancing by 500
        // milliseconds targets 1_500_000_000 ns.
        advanceTimeTo(time + unit.toNanos(delayTime), TimeUnit.NANOSECONDS);
    }


    // Runs the queued actions due up to the target time in order, then sets the clock to it;
    // actions queued with time 0 keep the current clock.
    public final void triggerActions(long targetTimeNanoSecond) {
        while (true) {
            TimedRunnable current = queue.peek();
            if (current == null) {
                break;
            }
            // The queue is ordered, so once the head is after the target, no later entry is due
            // either.
            if (current.time > targetTimeNanoSecond) {
                break;
            }
            time = current.time == 0 ? time : current.time;
            // Removed before it runs, so actions it schedules are seen on the next peek and also
            // run if they are due by the target.
            queue.remove(current);

            // Actions of a disposed worker are dropped from the queue without running.
            if (!current.worker.disposed) {
                current.run.run();
            }
        }
        // After the loop the clock is set to the target whether or not any action ran.
        time = targetTimeNanoSecond;
    }


    /**
     * Returns the absolute current time of this scheduler in the given time unit.
     * @param unit the time unit
     * @return the time value
     */
    @Override
    public long now(@NonNull TimeUnit unit) {
        return unit.convert(time, TimeUnit.NANOSECONDS);
    }

    /**
     * Triggers any actions in the queue whose time is not after the current time.
     */
    public void triggerActions() {
        triggerActions(time);
    }

    @Override
    @NonNull
    public Worker createWorker() {
        return new TestWorker();
    }

    public final class TestWorker extends Scheduler.Worker {

        public volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public long now(@NonNull TimeUnit unit) {
            return TestScheduler.this.now(unit);
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable run) {
            // Once disposed, a worker queues nothing more and hands back an empty disposable.
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Due time 0 sorts immediate actions ahead of every delayed one.
            TimedRunnable timedRunnable = new TimedRunnable(this, 0, run, sequence++);
            queue.add(timedRunnable);
            // Disposing the handle only removes the action from the queue. After it has run, this
            // has no effect.
            return Disposables.fromRunnable(new QueueRemoveTask(timedRunnable));
        }

        @Override
        @NonNull
        public Disposable schedule(@NonNull Runnable run, long delayTime, @NonNull TimeUnit unit) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }
            // Stores an absolute due time. For example, at 2 seconds a 3 second delay is due at
            // 5_000_000_000 ns.
            TimedRunnable timedRunnable = new TimedRunnable(this, time + unit.toNanos(delayTime), run, sequence++);
            queue.add(timedRunnable);
            return Disposables.fromRunnable(new QueueRemoveTask(timedRunnable));
        }

        /**
         * Removes a scheduled action from the queue.
         */
        public final class QueueRemoveTask implements Runnable {
            public final TimedRunnable timedRunnable;

            public QueueRemoveTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                queue.remove(timedRunnable);
            }
        }

    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final long time;
        public final Runnable run;
        public final TestWorker worker;
        public final long count;

        public TimedRunnable(TestWorker worker, long time, Runnable run, long count) {
            this.time = time;
            this.run = run;
            this.worker = worker;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            if (time == o.time) {
                return ObjectHelper.compare(count, o.count);
            }
            return ObjectHelper.compare(time, o.time);
        }

        @Override
        public String toString() {
            return String.format("TimedRunnable(time = %d, run = %s)", time, run.toString());
        }
    }


}
