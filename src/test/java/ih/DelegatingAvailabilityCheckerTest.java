package ih;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The checker answers what the AvailabilityChecker registered in
 * META-INF/services/ih.AvailabilityChecker answers (the app registers none; this test registers Registered).
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatingAvailabilityCheckerTest {

    public static class Registered implements AvailabilityChecker {
        static boolean answer;

        @Override
        public boolean isAvailable(Context context) {
            return answer;
        }
    }

    @After
    public void reset() {
        Registered.answer = false;
    }

    @Test
    public void asksTheRegisteredChecker() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DelegatingAvailabilityChecker.getInstance().delegate instanceof Registered);
        assertFalse(DelegatingAvailabilityChecker.getInstance().isAvailable(context));
        Registered.answer = true;
        assertTrue(DelegatingAvailabilityChecker.getInstance().isAvailable(context));
    }
}
