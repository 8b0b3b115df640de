package handler;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, shared. */
public final class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
    }

    public static Handler getHandler() {
        return MAIN;
    }
}
