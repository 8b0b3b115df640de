package z20;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor线程工厂
 */
public class NamedThreadFactory implements ThreadFactory {
	
	public final AtomicInteger threadNumber = new AtomicInteger(1);

	public String name;

	public NamedThreadFactory(String name) {
		this.name = name;
	}

	@Override
	public Thread newThread(Runnable r) {
		// Numbering starts at 1 per factory, e.g. name "io" gives "io#1", then "io#2".
		Thread thread = new Thread(r, name + "#" + threadNumber.getAndIncrement());
		// Priority 3 is below the default of 5, so these threads yield to normal-priority work.
		thread.setPriority(3);
		return thread;
	}

}
