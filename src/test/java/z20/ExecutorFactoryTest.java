package z20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Pools are built by type and name; the shared background pool and the scheduler run what they are given. */
public class ExecutorFactoryTest {

    @Test
    public void buildsNamedPoolsOfEachType() throws Exception {
        ExecutorService fixed = ExecutorFactory.ExecutorBuilder.fixed(2).withName("prefs").create();
        Set<String> names = Collections.synchronizedSet(new HashSet<>());
        CountDownLatch both = new CountDownLatch(2);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) {
            fixed.execute(() -> {
                names.add(Thread.currentThread().getName());
                both.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        assertTrue(both.await(5, TimeUnit.SECONDS));
        release.countDown();
        assertEquals(new HashSet<>(java.util.Arrays.asList("prefs-1", "prefs-2")), names);
        fixed.shutdown();

        // only a scheduled pool answers createScheduled
        assertNull(ExecutorFactory.ExecutorBuilder.single().createScheduled());
        ScheduledExecutorService scheduled = ExecutorFactory.ExecutorBuilder.scheduled(1).createScheduled();
        assertNotNull(scheduled);
        scheduled.shutdown();

        ExecutorService custom = ExecutorFactory.ExecutorBuilder
                .custom(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>()).create();
        assertEquals(42, (int) custom.submit(() -> 42).get());
        custom.shutdown();

        Thread t = new Thread(() -> { });
        String before = t.getName();
        ExecutorFactory.setThreadName(t, "");
        assertEquals(before, t.getName());
        ExecutorFactory.setThreadName(t, "worker");
        assertEquals("worker", t.getName());
    }

    @Test
    public void backgroundPoolAndSchedulerRunTasks() throws Exception {
        CountDownLatch ran = new CountDownLatch(2);
        BackgroundTask.execute(null);
        BackgroundTask.execute(ran::countDown);
        new BackgroundTask() {
            @Override
            public void run() {
                ran.countDown();
            }
        }.start();
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        long start = System.nanoTime();
        CountDownLatch delayed = new CountDownLatch(1);
        CountDownLatch repeated = new CountDownLatch(3);
        long[] firstAt = new long[1];
        Scheduler.getInstance().schedule(() -> {
            firstAt[0] = System.nanoTime();
            delayed.countDown();
        }, 100);
        Scheduler.getInstance().scheduleAtFixedRate(repeated::countDown, 0, 20);
        assertTrue(delayed.await(5, TimeUnit.SECONDS));
        assertTrue(repeated.await(5, TimeUnit.SECONDS));
        assertTrue(firstAt[0] - start >= TimeUnit.MILLISECONDS.toNanos(100));
    }
}
