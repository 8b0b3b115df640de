package gq;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.tts.queue.Priority;
import com.didi.sdk.foundation.tts.queue.Task;
import com.didi.sdk.foundation.tts.task.TextTask;

import eq.TtsLog;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskPool {

    // Rows: new task higher / same / lower than the current one; columns: new task's priority level.
    // 1 = interrupt current and queue, 0 = queue, -1 = drop.
    public static final int[][] PRIORITY_TABLE = new int[][]{new int[]{1, 0, 1, 0, 0}, new int[]{1, 1, 1, 1, 1}, new int[]{-1, 0, -1, 0, 0}};
    public static final int MILLIS_PER_SECOND = 1000;
    /**
     * Despite the name, this is 30000, used as seconds and then multiplied by 1000 again in
     * addTask for tasks with no text.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 30 * MILLIS_PER_SECOND;

    public static final TaskPool INSTANCE = new TaskPool();

    public final AtomicInteger taskIds = new AtomicInteger();
    public final PriorityBlockingQueue<Task<?, ?>> queue = new PriorityBlockingQueue();
    public boolean running = false;
    public static final float LENGTH_FACTOR = 0.6f;
    /**
     * Seconds of timeout per character of text; a 10-character text gets ceil(10 * 0.6) = 6
     * seconds, so 6000 ms.
     */
    public static float lengthFactor = 0.6f;
    public TaskDispatcher dispatcher;

    public static TaskPool getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the dispatcher thread as soon as the singleton is built.
     */
    public TaskPool() {
        restartThread();
    }

    public List<Task<?, ?>> getAllTasks() {
        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return true;
            }
        });
    }

    public void stopByTag(final Object tag) {
        TtsLog.log("TaskPool stop by tag " + tag);
        this.stopTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> candidate) {
                // Compares the tag with the task's hashCode, so only tags equal to that integer
                // match; a null tag matches nothing.
                return tag != null ? TaskPool.sameTag(tag, candidate.hashCode()) : false;
            }
        });
    }

    public void stopTasks(TaskFilter filter) {
        synchronized (this.queue) {
            // If the running task matches and is cancelled, queued tasks are left untouched;
            // queued matches are cancelled only when the current task did not match.
            if (filter != null && !this.stopCurrentTask(filter)) {
                for (Task<?, ?> task : this.queue) {
                    if (filter.matches(task)) {
                        task.cancel();
                    }
                }
            }
        }
    }

    /**
     * Needs a dispatcher; with no current task the task is always queued. With sign -1 the task is
     * dropped but still returned, and it still gets its timeout set.
     */
    public final <I, O> Task<I, O> addTask(Task<I, O> task) {
        int sign = 0;
        Task<?, ?> currentTask = this.dispatcher.getCurrentTask();
        if (currentTask != null) {
            Priority taskPriority = task.getPriority();
            Priority currentPriority = currentTask.getPriority();
            int row = 0;
            // Row 0 is equal level, 1 is higher than the current task, 2 is lower.
            if (taskPriority.getLevel() > currentPriority.getLevel()) {
                row = 1;
            } else if (taskPriority.getLevel() != currentPriority.getLevel()) {
                row = 2;
            }

            sign = PRIORITY_TABLE[row][task.getPriority().getLevel()];
            TtsLog.log("TaskPool currentTaskPriority:" + currentPriority + ", taskPriority:" + taskPriority + "，状态 " + sign + "， size " + this.queue.size());
            if (sign == 1) {
                TtsLog.log("TaskPool: data break");
                currentTask.cancel();
                this.queue.add(task);
            }

            if (sign == -1) {
                TtsLog.log("TaskPool: data throw");
            }
        }

        if (sign == 0) {
            this.queue.add(task);
        }

        if (task instanceof TextTask) {
            TextTask textTask = (TextTask) task;
            String vtText = textTask.getText();
            // Timeout defaults to this value for null text; empty text gives a zero timeout.
            double timeboutSeconds = DEFAULT_TIMEOUT_SECONDS;
            if (vtText != null) {
                timeboutSeconds = Math.ceil(vtText.length() * lengthFactor);
            }

            task.setTimeout((long) (timeboutSeconds * MILLIS_PER_SECOND), TimeUnit.MILLISECONDS);
        }

        return task;
    }

    public List<Task<?, ?>> getTasksByTag(final Object tag) {
        return findTasks(new TaskFilter() {
            @Override
            public boolean matches(Task<?, ?> task) {
                return TaskPool.sameTag(task.hashCode(), tag);
            }
        });
    }

    public static boolean sameTag(Object lhs, Object rhs) {
        return Objects.equals(lhs, rhs);
    }

    /**
     * Clears the queue and resets ids to 0, so ids restart from 1 after each restart.
     */
    public synchronized void stopThread() {
        this.running = false;
        TaskDispatcher currentDispatcher = this.dispatcher;
        if (currentDispatcher != null) {
            currentDispatcher.quit();
        }

        this.queue.clear();
        this.taskIds.set(0);
        TtsLog.log("TaskPool: stop thread");
    }

    @Nullable
    public <I, O> Task<I, O> submit(Task<I, O> task) {
        if (!isDispatcherAlive()) {
            restartThread();
        }

        if (task == null) {
            return null;
        } else if (!this.running) {
            return null;
        } else if (task.getPriority().getLevel() == Priority.INVALID.getLevel()) {
            return null;
        } else {
            task.setPool(this);
            task.setId(nextTaskId());
            return addTask(task);
        }
    }

    /**
     * A null filter cancels whatever task is running. Returns whether a task was cancelled.
     */
    public final boolean stopCurrentTask(TaskFilter filter) {
        TaskDispatcher currentDispatcher = this.dispatcher;
        if (currentDispatcher != null) {
            Task<?, ?> currentTask = currentDispatcher.getCurrentTask();
            if (currentTask != null && (filter == null || filter.matches(currentTask))) {
                currentTask.cancel();
                return true;
            }
        }

        return false;
    }

    public void stopAllTasks() {
        TtsLog.log("TaskPool stop all task");
        this.stopCurrentTask((TaskFilter) null);
        // This loop has no effect; the queue is cleared below without cancelling or dropping
        // queued tasks.
        for (Task<?, ?> task : this.queue) {
            if (!TextUtils.isEmpty(task.getName())) {
                boolean isTextTask = task instanceof TextTask;
            }
        }

        this.queue.clear();
    }

    /**
     * Stops any previous dispatcher and empties the queue before starting a new one; on failure it
     * stops again so running stays false.
     */
    public final synchronized void restartThread() {
        this.stopThread();

        try {
            this.dispatcher = new TaskDispatcher(this.queue);
            this.dispatcher.start();
            this.running = true;
        } catch (Exception e) {
            TtsLog.logInfo("TaskPool: failed to start thread. ", e);
            this.stopThread();
        }

    }

    public final int nextTaskId() {
        return this.taskIds.incrementAndGet();
    }

    /**
     * Locks on the queue object, which PriorityBlockingQueue does not use itself, so this only
     * excludes other blocks synchronized on it.
     */
    public List<Task<?, ?>> findTasks(TaskFilter taskFilter) {
        LinkedList<Task<?, ?>> tasks = new LinkedList<Task<?, ?>>();
        synchronized (this.queue) {
            for (Task<?, ?> task : queue) {
                if (taskFilter.matches(task)) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * False when no dispatcher exists or its loop was interrupted; the log line is written in both
     * cases.
     */
    public final boolean isDispatcherAlive() {
        TaskDispatcher currentDispatcher = this.dispatcher;
        if (currentDispatcher != null && currentDispatcher.isDispatching()) {
            return true;
        }

        TtsLog.log("TaskPool:  restart thread");
        return false;
    }

    public interface TaskFilter {
        boolean matches(Task<?, ?> task);
    }
}
