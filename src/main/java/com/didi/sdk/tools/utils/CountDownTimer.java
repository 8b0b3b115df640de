package com.didi.sdk.tools.utils;

/**
 * Counts down on the main looper, ticking every interval; onFinish when the time is up. start()
 * may be called again (also from onFinish) to run another round.
 */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
