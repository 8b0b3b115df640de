package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Work goes to the worker pool; main-thread posts of the same block replace each other and can be removed. */
@RunWith(RobolectricTestRunner.class)
public class SchedulersExtTest {

    @Test
    public void workerCallsAndNullTasks() throws Exception {
        Callable<String> where = () -> Thread.currentThread().getName();
        assertTrue(SchedulersKt.submitToWorker(where).get(5, TimeUnit.SECONDS).startsWith("sched-worker"));
        assertNull(SchedulersKt.submitToWorker((Runnable) null));
        assertNull(SchedulersKt.postToMainReplacing((Runnable) null, 0L));
    }

    @Test
    public void mainPostsReplaceAndRemove() {
        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;
        SchedulersKt.postToMainReplacing(r, 100L);
        SchedulersKt.postToMainReplacing(r, 100L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, runs.get());

        AtomicInteger blockRuns = new AtomicInteger();
        Function0<Unit> block = () -> {
            blockRuns.incrementAndGet();
            return Unit.INSTANCE;
        };
        SchedulersKt.postToMain(block, 100L);
        SchedulersKt.postToMain(block, 100L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, blockRuns.get());

        SchedulersKt.postToMain(block, 100L);
        SchedulersKt.removeFromMain(block);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, blockRuns.get());
    }
}
