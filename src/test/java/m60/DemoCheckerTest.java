package m60;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoCheckerTest {

    /** The driver app itself is not the demo app. */
    @Test
    public void driverAppIsNotTheDemo() {
        assertFalse(DemoChecker.INSTANCE.isDemoApp());
    }
}
