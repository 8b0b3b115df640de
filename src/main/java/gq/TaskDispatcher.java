package gq;

import android.text.TextUtils;

import com.didi.sdk.foundation.tts.engine.PlaybackCoordinator;
import com.didi.sdk.foundation.tts.queue.Task;

import eq.TtsLog;

import java.util.concurrent.BlockingQueue;

public final class TaskDispatcher extends Thread {
    public final BlockingQueue<Task<?, ?>> queue;
    public volatile boolean quitRequested = false;
    public volatile boolean dispatching = false;

    public TaskDispatcher(BlockingQueue<Task<?, ?>> queue) {
        this.queue = queue;
    }

    public Task<?, ?> currentTask;

    public Task<?, ?> getCurrentTask() {
        return currentTask;
    }

    @Override
    public synchronized void start() {
        super.start();
        // Set only after the thread has started; cleared when the loop is interrupted.
        this.dispatching = true;
    }

    public boolean isDispatching() {
        return this.dispatching;
    }

    public void quit() {
        this.quitRequested = true;
        this.interrupt();
    }


    @Override
    public void run() {
        // Runs at background thread priority 10 so playback dispatch does not compete with the UI.
        android.os.Process.setThreadPriority(10);

        while (true) {
            try {
                // take blocks until a task arrives; a dropped task yields null and the loop waits
                // again.
                Task<?, ?> task = this.takeTask();
                if (task != null) {
                    currentTask = task;
                    // Start and end notifications use the task's hashCode as its key and must stay
                    // paired; finishCurrentTask sends the end.
                    PlaybackCoordinator.startNormalTask(task.hashCode());
                    this.startPlay();
                    this.endPlay();
                    this.finishCurrentTask();
                }
            } catch (InterruptedException e) {
                TtsLog.logInfo("Dispatcher interrupted ", e);
                // An interrupt finishes the current task, and the loop continues only if quit was
                // not requested, with dispatching left false so the pool restarts it on next
                // submit.
                this.finishCurrentTask();
                this.dispatching = false;
                if (this.quitRequested) {
                    return;
                }
            }
        }
    }


    public final void finishCurrentTask() {
        if (currentTask != null) {
            currentTask.onFinish();
            PlaybackCoordinator.completeNormalTask(currentTask.hashCode());
        }
        currentTask = null;

    }


    public final Task<?, ?> takeTask() throws InterruptedException {
        Task<?, ?> task = (Task) this.queue.take();
        // Cancelled, timed out, finished or expired tasks are dropped with onDropped and never
        // started.
        if (!task.isCancelled() && !task.isTimeout() && !task.isFinished() && !task.isExpired()) {
            return task;
        } else {
            TtsLog.log("Dispatcher：cancel or timeout " + task.isCancelled() + "," + task.isTimeout());
            task.onDropped();
            return null;
        }
    }

    public final void startPlay() {
        if (currentTask != null) {
            currentTask.onStart();
            // Listeners are notified of the start only when the task has a callback id.
            if (!TextUtils.isEmpty(currentTask.callbackId)) {
                currentTask.notifyStarted();
            }
        }
    }

    public final void endPlay() {
        try {
            // Any error from execute is logged and swallowed so the dispatcher keeps running and
            // still finishes the task.
            currentTask.execute();
        } catch (Throwable e) {
            TtsLog.logInfo("Dispatcher：end play error, ", e);
        }
    }
}
