package zy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The memory check of the dead-reckoning engine keeps to the limits the memory control sets. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCheckerTest {

    private static double[] control() {
        return new double[]{0, -1, -1, 0, -1, -1, -1, -1, -1, -1, -1};
    }

    @Test
    public void limitsOfTheControlDecide() {
        assertTrue(MemoryChecker.isMemoryEnough(control()));

        double[] system = control();
        system[0] = 1;
        system[1] = 1e9;
        assertFalse(MemoryChecker.isMemoryEnough(system));
        system[0] = 0;
        assertTrue(MemoryChecker.isMemoryEnough(system));

        double[] heap = control();
        heap[3] = 1;
        heap[5] = Runtime.getRuntime().maxMemory() / (1024.0 * 1024.0) + 1;
        assertFalse(MemoryChecker.isMemoryEnough(heap));
        heap[5] = 1;
        heap[6] = 0.001;
        assertFalse(MemoryChecker.isMemoryEnough(heap));
        heap[6] = -1;
        assertTrue(MemoryChecker.isMemoryEnough(heap));
    }
}
