package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper: onTick at start and every interval, onFinish when the time is
 * up. Unlike android.os.CountDownTimer a duration of Long.MAX_VALUE does not overflow: it ticks
 * until cancelled.
 */
public abstract class TickTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (TickTimer.this) {
                if (!running) {
                    return;
                }
                long left = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    running = false;
                    onFinish();
                    return;
                }
                long start = SystemClock.elapsedRealtime();
                onTick(left);
                if (!running) {
                    return;
                }
                long delay = countDownInterval - (SystemClock.elapsedRealtime() - start);
                while (delay < 0) {
                    delay += countDownInterval;
                }
                handler.postDelayed(this, Math.min(delay, left));
            }
        }
    };

    public TickTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = Math.max(1, countDownInterval);
    }

    public final synchronized TickTimer start() {
        handler.removeCallbacks(tick);
        long now = SystemClock.elapsedRealtime();
        stopTimeInFuture = millisInFuture > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + millisInFuture;
        running = true;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public final synchronized boolean isRunning() {
        return running;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
