package com.didichuxing.bigdata.dp.locsdk;

/** Limits of the location SDK. */
public final class Const {
    /**
     * A network-location request comes no sooner than this after the last one, counting the
     * caller's interval: earlier, the last answer is given again.
     */
    public static final long minQpsIntervalMillis = 5000L;

    private Const() {
    }
}
