package f00;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import thread.HandlerProvider;

/**
 * Session flags: no flags at all counts as "any set"; a flag reset after a delay (on the SDK's
 * background thread) reads false a second later while its key stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void flagsAndDelayedReset() {
        SessionManager session = new SessionManager();
        assertTrue(session.anyFlagSet());
        assertFalse(session.getFlag("liveness"));

        session.setFlag("liveness");
        assertTrue(session.getFlag("liveness"));
        session.resetFlagAfterDelay("liveness");
        shadowOf(HandlerProvider.getHandler().getLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(session.getFlag("liveness"));
        shadowOf(HandlerProvider.getHandler().getLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(session.getFlag("liveness"));
        assertFalse(session.anyFlagSet()); // the key is kept with false

        session.removeFlag("liveness");
        assertTrue(session.anyFlagSet());
    }
}
