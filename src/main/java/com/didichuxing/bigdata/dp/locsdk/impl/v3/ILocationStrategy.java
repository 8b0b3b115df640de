package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import androidx.annotation.NonNull;

/**
 * A way of locating (normal or degraded), made by LocationStrategyFactory: init once, start/stop
 * as often as needed, locate on each request, destroy at the end. The two strategies name some
 * steps differently; each pair below is one step, and a strategy implements one name of it.
 */
public interface ILocationStrategy {

    void init();

    void start();

    void stop();

    void destroy();

    /** One locate request; the answer goes to the callback. */
    default void locate(@NonNull LocConfessor.RetrieveLocationCallback callback) {
        retrieveLocation(callback);
    }

    /** Same step as locate. */
    default void retrieveLocation(@NonNull LocConfessor.RetrieveLocationCallback callback) {
        locate(callback);
    }

    /** Periodic check before the next locate: start or stop with the location switch, apply the mode. */
    default void refreshConfig(long interval) {
        onIntervalCheck(interval);
    }

    /** Same step as refreshConfig. */
    default void onIntervalCheck(long nextInterval) {
        refreshConfig(nextInterval);
    }

    /** The location interval of the requests changed. */
    default void setInterval(long interval) {
    }

    /** Timer tick of the owner. */
    default void onTimerTick(long curTime) {
    }

    /** Where live fixes go. */
    default void setListener(LocationUpdateInternalListener listener) {
        setLocationUpdateListener(listener);
    }

    /** Same step as setListener. */
    default void setLocationUpdateListener(LocationUpdateInternalListener listener) {
        setListener(listener);
    }

    /** Appends the strategy's state for a dump. */
    default void dump(StringBuilder sb) {
        appendStatus(sb);
    }

    /** Same step as dump. */
    default void appendStatus(StringBuilder sb) {
        dump(sb);
    }
}
