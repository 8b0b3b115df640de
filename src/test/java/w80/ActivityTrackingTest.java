package w80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import u20.ActivityTracker;

/**
 * The application registers ActivityLifecycleManager and LifecycleHub at start; the start screen's
 * lifecycle reaches both.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {

    /**
     * The application's start registered the tracker (once per process: init ignores later
     * calls). Robolectric makes a new application for each test while the singleton lives on in
     * the sandbox, so the tracker is put again on this test's application, as the start did on the
     * first one.
     */
    @org.junit.Before
    public void trackThisTestsApplication() {
        ActivityLifecycleManager alm = ActivityLifecycleManager.getInstance();
        assertTrue(alm.callbacks != null);
        alm.callbacks = null;
        alm.activities.clear();
        alm.init(org.robolectric.RuntimeEnvironment.getApplication());
        // Screens that earlier tests of this sandbox left open stay in the tracker singleton.
        synchronized (ActivityTracker.getInstance()) {
            ActivityTracker.getInstance().activities.clear();
            ActivityTracker.getInstance().resumed = null;
        }
    }

    @Test
    public void startScreenIsTrackedFromTheApplicationStart() {
        ActivityLifecycleManager alm = ActivityLifecycleManager.getInstance();
        List<Integer> states = new ArrayList<>();
        ActivityLifecycleManager.ActivityStateListener listener = states::add;
        alm.addListener(listener);
        try {
            ActivityController<StartActivity> c = Robolectric.buildActivity(StartActivity.class).setup();
            StartActivity start = c.get();
            assertTrue(alm.getActivities().contains(start));
            assertTrue(ActivityLifecycleManager.isAppForeground());
            assertTrue(alm.isActive());
            assertSame(start, ActivityTracker.getInstance().getResumedActivity());
            assertSame(start, ActivityTracker.getInstance().getTopActivity());

            c.pause().stop();
            assertFalse(ActivityLifecycleManager.isAppForeground());
            assertTrue(alm.isInactive());
            assertEquals(List.of(ActivityLifecycleManager.ActivityStateListener.ACTIVE,
                    ActivityLifecycleManager.ActivityStateListener.INACTIVE), states);
            assertEquals(null, ActivityTracker.getInstance().getResumedActivity());

            c.destroy();
            assertFalse(alm.getActivities().contains(start));
            assertEquals(null, ActivityTracker.getInstance().getTopActivity());
        } finally {
            alm.removeListener(listener);
        }
    }

    /**
     * A second init does not register a second tracker, so each start counts once.
     */
    @Test
    public void initTwiceRegistersOnce() {
        ActivityLifecycleManager alm = ActivityLifecycleManager.getInstance();
        Object tracker = alm.callbacks;
        alm.init(org.robolectric.RuntimeEnvironment.getApplication());
        assertSame(tracker, alm.callbacks);
    }
}
