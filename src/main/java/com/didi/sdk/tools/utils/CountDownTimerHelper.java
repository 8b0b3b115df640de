package com.didi.sdk.tools.utils;

import android.os.CountDownTimer;

/** A countdown that also tells its start (onStartTick) before the first interval passes. */
public abstract class CountDownTimerHelper {

    private final long millisInFuture;
    private final CountDownTimer timer;

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerHelper.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimerHelper.this.onFinish();
            }
        };
    }

    public abstract void onStartTick(long millisUntilFinished);

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountDownTimerHelper start() {
        onStartTick(millisInFuture);
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }
}
