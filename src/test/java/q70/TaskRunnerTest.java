package q70;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** A task replaced before it runs runs once, at the last delay. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void replaceDelayedRunsTheTaskOnce() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        TaskRunner.getInstance().replaceDelayed(task, 100);
        TaskRunner.getInstance().replaceDelayed(task, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, runs.get());
    }
}
