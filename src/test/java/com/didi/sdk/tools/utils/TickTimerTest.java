package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TickTimerTest {

    /**
     * The location report's timer runs "for ever" (Long.MAX_VALUE): it ticks at once and every interval
     * without finishing, until cancelled; a short one finishes when its time is up.
     */
    @Test
    public void endlessTimerTicksUntilCancelledAndShortOneFinishes() {
        List<String> events = new ArrayList<>();
        TickTimer endless = new Recorder(Long.MAX_VALUE, 1000, events).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("[tick, tick, tick, tick]", events.toString());
        assertTrue(endless.isRunning());

        endless.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, events.size());
        assertFalse(endless.isRunning());

        events.clear();
        TickTimer shortOne = new Recorder(2500, 1000, events).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[tick, tick, tick, finish]", events.toString());
        assertFalse(shortOne.isRunning());
    }

    private static final class Recorder extends TickTimer {
        private final List<String> events;

        Recorder(long millis, long interval, List<String> events) {
            super(millis, interval);
            this.events = events;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            events.add("tick");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }
}
