package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.os.PowerManager;

import com.didi.sdk.business.api.AppLifecycleManager;

/** Turns the screen on for something the driver must see. */
public final class ScreenHelper {

    private static final long WAKE_MS = 5000L;

    private ScreenHelper() {
    }

    @SuppressWarnings("deprecation")
    public static void wakeUp() {
        Context context = AppLifecycleManager.getInstance().getAppContext();
        PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "app:wakeUp")
                    .acquire(WAKE_MS);
        }
    }
}
