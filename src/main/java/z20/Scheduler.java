package z20;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 单线程定时调度器，延时与周期单位均为毫秒
 */
public class Scheduler {
	public static Scheduler instance;
	
	public static ScheduledExecutorService executor;
	
	public Scheduler() {
		initExecutor();
	}
	
	public static Scheduler getInstance(){
		if(instance == null){
			instance = new Scheduler();
		}
		return instance;
	}
	
	/**
	 * Only the first instance builds the executor; later instances share the same static one.
	 */
	public final void initExecutor(){
		if (executor == null) {
		    // One worker thread, so due tasks run one at a time, never in parallel.
		    executor = ExecutorFactory.ExecutorBuilder.scheduled(1).createScheduled();
		}
	}
	public void schedule(Runnable runnable, long delay){
		// Delay is in milliseconds, e.g. 1500 runs the task after 1.5 seconds.
		executor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
	}
	
	public void scheduleAtFixedRate(Runnable runnable, long initialDelay, long period){
		executor.scheduleAtFixedRate(runnable, initialDelay, period, TimeUnit.MILLISECONDS);
	}
}
