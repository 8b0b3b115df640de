package com.peltelin.driver.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.sdk.tools.utils.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

/**
 * For tests: waits for the application start's background work (the delegate's async block: nav
 * bar, bring-to-front, push, city info, config) and drops the launcher intent its bring-to-front
 * leaves, so a test sees only the activities it starts itself.
 */
public final class StartUp {

    private StartUp() {
    }

    /**
     * The block runs on the two worker threads: once two tasks of ours hold both at once, what was
     * handed to them before (the block among it) is done.
     */
    public static void await() throws InterruptedException {
        CyclicBarrier both = new CyclicBarrier(3);
        for (int i = 0; i < 2; i++) {
            Schedulers.runAsync(() -> {
                try {
                    both.await(60, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    // the waiting test fails
                }
            });
        }
        try {
            both.await(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("the start-up's background work did not end", e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }
}
