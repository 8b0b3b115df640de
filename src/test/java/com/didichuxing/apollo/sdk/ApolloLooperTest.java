package com.didichuxing.apollo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * The toggle store is refreshed once per interval (never more often than every 5 s); executor and
 * timer share one running flag, and a stop ends the refreshes.
 */
public class ApolloLooperTest {

    @Test
    public void refreshesAtTheFloorIntervalUntilStopped() throws Exception {
        Semaphore refreshes = new Semaphore(0);
        ApolloImpl store = new ApolloImpl() {
            @Override
            public void refresh() {
                refreshes.release();
            }
        };
        ApolloLooper looper = new ApolloLooper(store);
        looper.setInterval(10);
        assertEquals(ApolloLooper.MIN_INTERVAL, looper.interval);

        long start = System.nanoTime();
        looper.startExecutor();
        looper.startTimer(); // already running: no second schedule
        assertTrue(refreshes.tryAcquire(7, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(4900));
        looper.stopExecutor();
        assertEquals(0, refreshes.availablePermits());

        looper.startTimer(); // stopped: the timer path may start now
        assertTrue(refreshes.tryAcquire(7, TimeUnit.SECONDS));
        looper.stopTimer();
        looper.timer.cancel();
    }
}
