package com.peltelin.driver.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashManagerTest {

    public static SplashResponse.Entity entity(String url, long... segments) {
        SplashResponse.Entity e = new SplashResponse.Entity();
        e.imageUrl = url;
        if (segments.length > 0) {
            e.timeSegments = new ArrayList<>();
            for (int i = 0; i < segments.length; i += 2) {
                SplashResponse.Entity.TimeSegment s = new SplashResponse.Entity.TimeSegment();
                s.startTime = segments[i];
                s.endTime = segments[i + 1];
                e.timeSegments.add(s);
            }
        }
        return e;
    }

    /**
     * The cached entity whose time segment holds now is picked; entities without segments are
     * dropped from the cache, expired ones are skipped.
     */
    @Test
    public void picksTheCachedEntityActiveNow() {
        long now = System.currentTimeMillis() / 1000;
        SplashResponse resp = new SplashResponse();
        resp.entities = new ArrayList<>(List.of(
                entity("http://img/none"),
                entity("http://img/old", now - 7200, now - 3600),
                entity("http://img/now", now - 7200, now - 3600, now - 60, now + 3600),
                entity("http://img/later", now - 60, now + 3600)));
        SplashManager m = SplashManager.getInstance();
        m.saveSplashData(resp);

        SplashResponse.Entity active = m.getCachedActiveEntity();
        assertEquals("http://img/now", active.imageUrl);
        assertEquals(32, active.getImageMd5().length());
        // the entity without segments was removed from the stored cache
        assertEquals(3, m.loadSplashData().entities.size());
    }

    @Test
    public void noActiveEntityAndInvalidResponseClearsTheCache() {
        long now = System.currentTimeMillis() / 1000;
        SplashResponse resp = new SplashResponse();
        resp.entities = new ArrayList<>(List.of(entity("http://img/old", now - 7200, now - 3600)));
        SplashManager m = SplashManager.getInstance();
        m.saveSplashData(resp);
        assertNull(m.getCachedActiveEntity());

        m.saveSplashData(new SplashResponse());
        assertNull(m.loadSplashData());
    }

    /**
     * A refresh is asked for when none was made yet, then only after 3 hours.
     */
    @Test
    public void refreshesAtMostEveryThreeHours() {
        SplashManager m = SplashManager.getInstance();
        m.lastRefreshTime = 0;
        assertTrue(m.shouldRefresh());
        m.updateRefreshTime();
        assertFalse(m.shouldRefresh());
        assertEquals(m.lastRefreshTime, m.prefs.getLong(SplashManager.KEY_REFRESH_INTERVAL, 0));
        m.lastRefreshTime = System.currentTimeMillis() - SplashManager.REFRESH_INTERVAL + 60_000;
        assertFalse(m.shouldRefresh());
        m.lastRefreshTime = System.currentTimeMillis() - SplashManager.REFRESH_INTERVAL;
        assertTrue(m.shouldRefresh());
    }

    /**
     * With no splash cached, the splash screen goes straight on to the screen it was given.
     */
    @Test
    public void splashScreenWithoutSplashOpensTheNextScreen() throws Exception {
        SplashManager.getInstance().saveSplashData(new SplashResponse());
        SplashManager.getInstance().updateRefreshTime();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(SplashActivity.EXTRA_NEXT, next);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
    }
}
