package q50;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.didichuxing.tracklib.SecurityTracker;

public class SecurityDebugUtils {

  /**
   * Stays false until initDebuggable runs, so checkAndToast shows nothing before then.
   */
  public static boolean debuggable;

  public static void initDebuggable(Context context) {
    try {
      // Any Throwable leaves debuggable unchanged, so a failure here just keeps toasts off.
      debuggable = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (Throwable ignore) {
    }
  }

  public static void check(boolean condition, String message) {
  }

  public static void checkAndToast(boolean condition, String message) {

    // The toast shows only in debuggable builds, only when the condition fails, and only when the
    // tracker holds a context.
    if (debuggable && !condition && SecurityTracker.getInstance() instanceof SecurityTracker && ((SecurityTracker) SecurityTracker.getInstance()).getContext() != null) {
      Toast.makeText(((SecurityTracker) SecurityTracker.getInstance()).getContext(), message, Toast.LENGTH_SHORT).show();
    }
  }

}
