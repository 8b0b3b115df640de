package z80;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.api.ActivityNavigator;
import com.didi.sdk.business.api.AppActivityApi;
import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.splash.SplashManager;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class ActivityNavigatorImplTest {

    /**
     * With the agreement signed and a driver signed in, the start screen goes through the registered navigator to the
     * splash, which (with no splash cached) opens the main screen; the navigator knows each screen.
     */
    @Test
    public void startGoesThroughSplashToMain() throws Exception {
        ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
        assertTrue(navigator instanceof ActivityNavigatorImpl);
        PrivacyManager.getInstance().setPrivacyAccepted(true);
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t", "1", "0"));
        SplashManager.getInstance().saveSplashData(new SplashResponse());
        SplashManager.getInstance().updateRefreshTime();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.isFinishing());
        assertTrue(navigator.isStartActivity(start));
        Intent toSplash = shadowOf(start).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        assertTrue(navigator.isSplashActivity(splash));
        long end = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertTrue(navigator.isMainActivity(main) && navigator.isHomeActivity(main) && navigator.isRawActivity(main));
        assertFalse(navigator.isMainActivity(splash) || navigator.isRawActivityBusy(main));
        assertTrue(AppActivityApi.getInstance().isMainActivity(main));
        assertSame(main, navigator.getTopRawActivity());
        DriverSession.getInstance().logout();
    }

    /**
     * The order id given goes in first, so an extra of the same key overrides it; a start from the
     * application adds NEW_TASK. The launcher intent clears the task, and the launcher screen starts
     * the start screen again as a launch from the home screen.
     */
    @Test
    public void intentsCarryTheirExtrasAndTheLauncherRestartsTheStart() {
        ActivityNavigator navigator = ServiceLoader.load(ActivityNavigator.class).get();
        Application app = RuntimeEnvironment.getApplication();

        Bundle extras = new Bundle();
        extras.putString("params_oid", "o2");
        Intent serving = navigator.getOrderServingIntent(app, "o1", extras);
        assertEquals(OrderServingActivity.class.getName(), serving.getComponent().getClassName());
        assertEquals("o2", serving.getStringExtra("params_oid"));
        assertTrue((serving.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent tripEnd = navigator.getTripEndIntent(app, 3, "o1", "t1");
        assertEquals(3, tripEnd.getIntExtra("params_scene", 0));
        assertEquals("o1", tripEnd.getStringExtra("params_oid"));
        assertEquals("t1", tripEnd.getStringExtra("params_travel_id"));

        Intent launcher = navigator.getLauncherIntent(app);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
        assertTrue(navigator.isLauncherIntentHandled(app, launcher));
        assertFalse(navigator.isStartActivityHandled(app, launcher));

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, launcher).setup().get();
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, restart.getAction());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(navigator.isStartActivityHandled(app, restart));
    }
}
