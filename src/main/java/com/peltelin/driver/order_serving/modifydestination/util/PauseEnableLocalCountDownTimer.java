package com.peltelin.driver.order_serving.modifydestination.util;

import com.didi.sdk.tools.utils.LocalCountDownTimer;

/**
 * Timer, like {@link CountDownTimer}, but can be paused and restart after that
 */
public class PauseEnableLocalCountDownTimer {
    public interface OnTimeTickCallback {
        void onTick(long millis);
    }

    public OnTimeTickCallback callback;
    public final long totalMillis;
    public long remainingMillis;
    public boolean dirty;
    public LocalCountDownTimer timer;

    public PauseEnableLocalCountDownTimer(int countDownTimeInSeconds, OnTimeTickCallback
            callback) {
        // Multiplying by 1000L widens to long before the product, so large second counts cannot
        // overflow int.
        this.totalMillis = countDownTimeInSeconds * 1000L;
        this.callback = callback;
        this.remainingMillis = totalMillis;
    }

    public void start() {
        // Once disposed the timer refuses to run again; a new instance is needed.
        if (dirty) {
            throw new IllegalStateException("Current Timer is dirty. Pls create another one.");
        }

        if (timer != null) {
            timer.cancel();
        }

        // Each start builds a fresh timer from remainingMillis, ticking once a second, so resuming
        // continues where pause left off.
        timer = new LocalCountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onProgress(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                callback.onTick(remainingMillis);
            }

            @Override
            public void onFinish() {
                // A zero tick on finish is reported unless dispose has set dirty; a
                // disposed timer stays silent.
                if (!dirty) {
                    remainingMillis = 0;
                    callback.onTick(remainingMillis);
                }
            }

            @Override
            public void onCountDown(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                callback.onTick(remainingMillis);
            }
        };


        timer.start();
    }

    public void pause() {
        // After dispose the timer is already cancelled and null, so pause has nothing to do.
        if (dirty) {
            return;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void dispose() {
        // Marking dirty before cancelling means any start call from now on throws.
        dirty = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void restart() {
        start();
    }

}
