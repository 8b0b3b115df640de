package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import d00.ThreadManager;

/** Main-thread posts (a unique post replaces the queued one, removal cancels); background and pooled work run off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MainThreadUtilTest {

    @Test
    public void uniquePostsAndWorkerThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Runnable r = runs::incrementAndGet;
        MainThreadUtil.postDelayedUnique(r, 100);
        MainThreadUtil.postDelayedUnique(r, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, runs.get());
        MainThreadUtil.postDelayed(r, 100);
        MainThreadUtil.removeCallbacks(r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, runs.get());

        assertSame(Looper.getMainLooper(), ThreadManager.getMainHandler().getLooper());
        assertEquals("DiSafetyThreadManager", ThreadManager.getBackgroundHandler().getLooper().getThread().getName());
        Thread worker = ThreadManager.getCachedExecutor().submit(Thread::currentThread).get(5, TimeUnit.SECONDS);
        assertTrue(worker != Looper.getMainLooper().getThread());
    }
}
