package com.peltelin.driver.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.tools.utils.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * For tests: waits for the application start's background work (the delegate's async block: nav
 * bar, bring-to-front, push, city info, config) and drops the launcher intent its bring-to-front
 * leaves, so a test sees only the activities it starts itself.
 */
public final class StartUp {

    private StartUp() {
    }

    public static void await() throws InterruptedException {
        ThreadPoolExecutor worker = (ThreadPoolExecutor) Schedulers.workerExecutor();
        long end = System.currentTimeMillis() + 30000;
        while ((worker.getActiveCount() > 0 || !worker.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }
}
