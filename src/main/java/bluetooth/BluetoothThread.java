package bluetooth;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 说明：线程
 *
 */
public class BluetoothThread {

    public static Handler handler;

    static {
        // One shared background looper is started when the class loads, so all posted Bluetooth
        // work runs serially on this thread.
        HandlerThread handlerThread = new HandlerThread("wsg_bluetooth_thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        // The null checks only matter if handler, being public and mutable, is later cleared;
        // posts are then dropped silently.
        if (handler != null) {
            handler.postDelayed(action, delayMillis);
        }
    }

    public static void post(Runnable action) {
        if (handler != null) {
            handler.post(action);
        }
    }

    public static void removeCallbacks(Runnable action) {
        if (handler != null) {
            handler.removeCallbacks(action);
        }
    }
}
