// Stand-in for the map engine's repeating timer: runs a task after a delay and then every period (ms) on the
// main looper, until cancelled.
package com.didi.hawaii.basic;

import android.os.Handler;
import android.os.Looper;

public class HandlerTimerAccurate {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void schedule(final Runnable task, long delayMs, final long periodMs) {
        cancel();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        handler.postDelayed(tick, delayMs);
    }

    public void cancel() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
