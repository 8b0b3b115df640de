package testscheduler;

import static org.junit.Assert.assertEquals;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Time moves only when advanced; due tasks run in time order, same-time tasks in submission order. */
public class TestSchedulerTest {

    @Test
    public void runsDueTasksInOrderOnlyWhenTimeAdvances() {
        TestScheduler scheduler = new TestScheduler();
        Scheduler.Worker worker = scheduler.createWorker();
        List<String> ran = new ArrayList<>();
        worker.schedule(() -> ran.add("b@20"), 20, TimeUnit.SECONDS);
        worker.schedule(() -> ran.add("a@10"), 10, TimeUnit.SECONDS);
        worker.schedule(() -> ran.add("c@10"), 10, TimeUnit.SECONDS);
        Disposable cancelled = worker.schedule(() -> ran.add("x@15"), 15, TimeUnit.SECONDS);
        cancelled.dispose();

        assertEquals(0, ran.size());
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals(List.of("a@10", "c@10"), ran);
        assertEquals(10, scheduler.now(TimeUnit.SECONDS));

        scheduler.advanceTimeTo(25, TimeUnit.SECONDS);
        assertEquals(List.of("a@10", "c@10", "b@20"), ran);

        // a disposed worker drops what it is given
        worker.dispose();
        worker.schedule(() -> ran.add("late"));
        scheduler.triggerActions();
        assertEquals(3, ran.size());

        Timed<String> t = new Timed<>("v", 5, TimeUnit.SECONDS);
        assertEquals(new Timed<>("v", 5, TimeUnit.SECONDS), t);
        assertEquals(5000, t.getTime(TimeUnit.MILLISECONDS));
    }
}
