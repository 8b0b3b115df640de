package d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeStatTest {

    /** Each stop adds the time since start; the average is the total over the count of stops. */
    @Test
    public void averageOverStops() {
        TimeStat stat = new TimeStat("decode");
        stat.startTime = System.currentTimeMillis() - 300;
        long first = stat.stop();
        stat.startTime = System.currentTimeMillis() - 100;
        long second = stat.stop();
        assertTrue(first >= 300 && second >= 100);
        assertEquals((first + second) / 2, stat.getAverage());
        assertEquals(2, stat.count);
    }
}
