package q50;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {

  public static final Executor EXECUTOR;
  public static final int KEEP_ALIVE_SECONDS = 30;

  static {
    // A single worker thread with an unbounded queue runs tasks one at a time in submission order,
    // and submissions are never rejected.
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<>());
    // The lone thread exits after 30 idle seconds and is recreated on the next task.
    executor.allowCoreThreadTimeOut(true);
    EXECUTOR = executor;
  }

  public static Executor getExecutor() {
    return EXECUTOR;
  }
}
