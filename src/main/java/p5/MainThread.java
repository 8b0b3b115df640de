package p5;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThread {

    /**
     * Every method posts to or cancels work on this single handler bound to the main looper.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.post(runnable);
        }
    }


    /**
     * Runs at once when called on the main thread; otherwise it is posted to run later.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            if (Looper.myLooper() == MAIN_HANDLER.getLooper()) {
                runnable.run();
            } else {
                MAIN_HANDLER.post(runnable);
            }
        }
    }

    public static Looper getLooper() {
        return MAIN_HANDLER.getLooper();
    }

    public static void removeMessages(int messageType) {
        MAIN_HANDLER.removeMessages(messageType);
    }

    /**
     * Tags the runnable with messageType so removeMessages can cancel it; a null runnable or
     * negative delay is ignored.
     */
    public static void sendDelayed(int messageType, Runnable runnable, long delay) {
        if (runnable != null && delay >= 0) {
            Message message = Message.obtain(MAIN_HANDLER, runnable);

            message.what = messageType;

            MAIN_HANDLER.sendMessageDelayed(message, delay);
        }
    }


    public static void cancel(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }


    /**
     * A null runnable or negative delay is silently ignored.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        if (runnable != null && delay >= 0) {
            MAIN_HANDLER.postDelayed(runnable, delay);
        }
    }

}
