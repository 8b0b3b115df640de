package com.didi.sdk.business.core.carstatus;

/** Told when the intercept handling of a start-off or end-off answer is over. */
interface Callback {

    void onStartOff(boolean preIntercept);

    void onEndOff(boolean preIntercept);
}
