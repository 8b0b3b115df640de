package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtil {
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    public static Object lock = new Object();

    /**
     * The field is public and non-final, so it is checked for null on each call; false then means
     * nothing was queued.
     */
    public static final boolean post(final Runnable runnable){
        if (handler == null) {
            return false;
        } else {
            return handler.post(runnable);
        }
    }

    public final static Handler getHandler(){
        return handler;
    }

    public static void removeCallbacks(Runnable runnable) {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(runnable);
    }

    public static final boolean postDelayed(final Runnable r, final long delayMillis){
        if (handler == null){
            return false;
        } else {
            return handler.postDelayed(r, delayMillis);
        }
    }

    // 先移除已排队的同一 Runnable，再延迟投递
    public static final boolean postDelayedUnique(final Runnable r, final long delayMillis){
        if (handler == null){
            return false;
        } else {
            handler.removeCallbacks(r);
            return handler.postDelayed(r, delayMillis);
        }
    }

}
