package q70;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * @ClassName: TaskRunner
 * @Description: 任务执行器
 */
public class TaskRunner {

    public static class InstanceHolder {

        public static final TaskRunner instance = new TaskRunner();

        public static TaskRunner get() {
            return instance;
        }
    }

    public static TaskRunner getInstance() {
        return InstanceHolder.get();
    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Object lock = new Object();
    public Executor executor = Executors.newFixedThreadPool(5);

    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 执行线程池任务
     */
    public void execute(Runnable task) {
        if (executor != null) {
            executor.execute(task);
        }
    }

    /**
     * 移除任务后在指定的延时之后执行
     */
    public boolean replaceDelayed(final Runnable handlerTask, long delay) {
        if (mainHandler == null) {
            return false;
        }

        mainHandler.removeCallbacks(handlerTask);
        return mainHandler.postDelayed(handlerTask, delay);
    }

    /**
     * post进入消息队列等待执行
     */
    public boolean post(Runnable runnable) {
        if (mainHandler == null) {
            return false;
        }

        return mainHandler.post(runnable);
    }

    /**
     * 将当前未执行的任务移除消息队列
     */
    public void cancel(Runnable runnable) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    /**
     * 延时执行任务
     */
    public boolean postDelayed(Runnable runnable, long delay) {
        if (mainHandler == null) {
            return false;
        }

        return mainHandler.postDelayed(runnable, delay);
    }
}
