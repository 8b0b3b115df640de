package b50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.model.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LocAccelerationCheckerTest {

    static Location loc(long t, float speed) {
        Location l = new Location();
        l.setTimeStamp(t);
        l.setSpeed(speed);
        return l;
    }

    /** Feeds speeds stepMillis apart; the run is checked when the speed stops rising. */
    static List<Location> feed(long stepMillis, float... speeds) throws InterruptedException {
        BlockingQueue<List<Location>> risks = new LinkedBlockingQueue<>();
        LocAccelerationChecker checker = new LocAccelerationChecker(null, (c, behavior, data) -> {
            assertEquals(RiskBehavior.ACCELERATION, behavior);
            risks.add(data);
        });
        for (int i = 0; i < speeds.length; i++) {
            checker.onData(loc(stepMillis * i, speeds[i]));
        }
        // a check that finds nothing reports nothing; the marker below is posted after it
        checker.post(() -> risks.add(List.of()));
        return risks.poll(5, TimeUnit.SECONDS);
    }

    /**
     * 5 -> 11 m/s over 3 s (2 m/s², 3 s) is reported with the whole run; a weaker rise, a run
     * shorter than 2 s, and a run of fewer than 3 points are not.
     */
    @Test
    public void reportsSustainedStrongAccelerationOnly() throws Exception {
        List<Location> run = feed(1000, 5, 7, 9, 11, 10);
        assertEquals(4, run.size());
        assertEquals(0L, run.get(0).getTimeStamp());
        assertEquals(3000L, run.get(3).getTimeStamp());

        assertTrue(feed(1000, 5, 6, 7, 8, 7).isEmpty());   // 1 m/s²
        assertTrue(feed(600, 5, 9, 13, 12).isEmpty());     // 6.7 m/s² for 1.2 s
        assertTrue(feed(1000, 5, 15, 14).isEmpty());       // 2 points
    }

    @Test
    public void accelerationOfPointsAtTheSameTimeIsZero() {
        LocAccelerationChecker checker = new LocAccelerationChecker(null, null);
        assertEquals(0f, checker.calcAcceleration(loc(5000, 3), loc(5000, 30)), 0f);
        assertEquals(-2.5f, checker.calcAcceleration(loc(0, 10), loc(2000, 5)), 1e-6f);
    }
}
