package j4;

import android.os.Looper;

/** Which thread the caller is on. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
