package q50;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

  /**
   * Runnables posted here always run on the main thread; a null runnable is silently ignored.
   */
  public static final Handler HANDLER = new Handler(Looper.getMainLooper());

  public static void post(Runnable runnable) {
    if (runnable != null) {
      HANDLER.post(runnable);
    }
  }

  public static void postDelayed(Runnable runnable, long delayMillis) {
    if (runnable != null) {
      HANDLER.postDelayed(runnable, delayMillis);
    }
  }
}
