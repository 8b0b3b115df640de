package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStateUtilsTest {

    static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.importance = importance;
        return info;
    }

    /**
     * Foreground means the app's main process is foreground (not another of its processes);
     * a null, finishing or destroyed activity counts as finished; font scale is put back to 1.
     */
    @Test
    public void foregroundFinishedAndFontScale() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(ActivityManager.class);
        shadowOf(am).setProcesses(Arrays.asList(
                process(app.getPackageName() + ":push", ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
                process(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        assertFalse(AppStateUtils.isAppInForeground());
        shadowOf(am).setProcesses(Arrays.asList(
                process(app.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        assertTrue(AppStateUtils.isAppInForeground());

        assertTrue(AppStateUtils.isActivityFinished(null));
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppStateUtils.isActivityFinished(c.get()));
        c.get().finish();
        assertTrue(AppStateUtils.isActivityFinished(c.get()));
        c.pause().stop().destroy();

        Resources res = app.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.fontScale = 1.3f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        assertEquals(1.0f, AppStateUtils.resetFontScale(res).getConfiguration().fontScale, 0f);
    }
}
