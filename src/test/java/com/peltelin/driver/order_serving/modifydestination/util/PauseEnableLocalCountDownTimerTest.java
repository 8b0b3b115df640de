package com.peltelin.driver.order_serving.modifydestination.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A countdown run to its end reports the zero tick; a disposed one stays silent. */
@RunWith(RobolectricTestRunner.class)
public class PauseEnableLocalCountDownTimerTest {

    @Test
    public void finishingReportsZeroUnlessDisposed() {
        List<Long> ticks = new ArrayList<>();
        new PauseEnableLocalCountDownTimer(2, ticks::add).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(2000L, 1000L, 0L), ticks);

        ticks.clear();
        PauseEnableLocalCountDownTimer disposed = new PauseEnableLocalCountDownTimer(2, ticks::add);
        disposed.start();
        disposed.dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(2000L), ticks);
    }
}
