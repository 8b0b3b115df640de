package g2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HawaiiLogTest {

    /** A line logged from the worker pool carries the pool thread's name; a tagged line carries its tag. */
    @Test
    public void linesFromThePoolNameTheirThread() throws Exception {
        ShadowLog.clear();
        CountDownLatch done = new CountDownLatch(1);
        WorkerPool.execute(() -> {
            HawaiiLog.logLine("route ready");
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        HawaiiLog.logTagged("nav", "start");

        assertTrue(ShadowLog.getLogsForTag("hawaii/").stream()
                .anyMatch(l -> l.msg.matches("\\[HWThreadPool-\\d+\\] route ready")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("nav start")));
    }
}
