package i60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app is in the background only once its last started activity stops; the time there is counted from then. */
@RunWith(RobolectricTestRunner.class)
public class AppStateMonitorTest {

    @Test
    public void lastStopMovesToBackground() {
        AppStateMonitor monitor = new AppStateMonitor(RuntimeEnvironment.getApplication());
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).setup();
        try {
            a.pause().stop();
            assertFalse(monitor.isInBackground());
            b.pause().stop();
            assertTrue(monitor.isInBackground());
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(3));
            assertTrue(monitor.getTimeInBackground() >= 3000);
            b.start();
            assertEquals(AppStateMonitor.AppState.APP_STATE_FOREGROUND, monitor.getAppState());
        } finally {
            a.destroy();
            b.pause().stop().destroy();
        }
    }
}
