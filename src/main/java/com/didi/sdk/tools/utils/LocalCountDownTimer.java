package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main looper: onProgress with the full time when started, onCountDown with the
 * time left at each interval while some is left, onFinish when none is. cancel() stops it; start()
 * runs it again from the full time.
 */
public abstract class LocalCountDownTimer {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
                return;
            }
            onCountDown(left);
            if (running) {
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public LocalCountDownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval > 0 ? interval : 1000L;
    }

    public synchronized void start() {
        handler.removeCallbacks(tick);
        running = true;
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        onProgress(Math.max(millisInFuture, 0));
        if (running) {
            handler.postDelayed(tick, Math.max(0, Math.min(interval, millisInFuture)));
        }
    }

    public synchronized void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** The time left when started. */
    public void onProgress(long millisUntilFinished) {
    }

    /** The time left at each interval. */
    public void onCountDown(long millisUntilFinished) {
    }

    public void onFinish() {
    }
}
