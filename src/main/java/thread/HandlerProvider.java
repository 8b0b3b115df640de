package thread;

import android.os.Handler;

import d00.ThreadManager;

/** The face SDK's handler for delayed work: the background "DiSafetyThreadManager" thread. */
public final class HandlerProvider {

    private HandlerProvider() {
    }

    public static Handler getHandler() {
        return ThreadManager.getBackgroundHandler();
    }
}
