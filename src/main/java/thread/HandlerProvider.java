package thread;

import android.os.Handler;
import android.os.Looper;

/** One shared handler on the main thread. */
public final class HandlerProvider {
    private static volatile Handler handler;

    private HandlerProvider() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerProvider.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
