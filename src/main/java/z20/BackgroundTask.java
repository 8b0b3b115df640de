package z20;

import java.util.concurrent.ExecutorService;

/**
 * 在共享的 3 线程固定线程池中执行的后台任务
 */
public abstract class BackgroundTask implements Runnable {
	
	public static ExecutorService executor;
	
	public static void initExecutor() {
		if (executor == null) {
			synchronized (BackgroundTask.class) {
				// Checked again under the lock so racing first callers create only one pool.
				if (executor == null) {
				    executor = ExecutorFactory.ExecutorBuilder.fixed(3).create();
				}
			}
		}
	}
	
    public static void execute(Runnable task) {
        initExecutor();
        // Null tasks are silently dropped.
        if (task != null) {
            executor.execute(task);
        }
    }
    public BackgroundTask() {
        super();
        initExecutor();
    }
    
    /**
     * 将当前任务提交到共享线程池执行
     */
    public void start() {
        // Relies on the constructor having already run initExecutor.
        executor.execute(this);
    }
}
