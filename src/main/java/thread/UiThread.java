package thread;

import android.os.Handler;

import d00.ThreadManager;

/** The main thread's handler, for UI work posted from elsewhere. */
public final class UiThread {
    private UiThread() {
    }

    public static Handler getHandler() {
        return ThreadManager.getMainHandler();
    }
}
