package ky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.tools.performance.launch.LaunchMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;

import ny.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SafetyModeTest {

    /**
     * Outside the main process nothing is read. In the main process last run's flags are read, the
     * launch mode comes from the first app task, and 10 s later the current defaults (off, no config)
     * are saved for the next run.
     */
    @Test
    public void readsLastRunsFlagsAndSavesTheDefaultsLater() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getPrefs(app);
        prefs.put("page_speed_enable", true);
        prefs.putString("net_config", "{\"sample\":1}");
        SafetyMode.pageSpeedEnable = false;

        ShadowApplication.setProcessName(app.getPackageName() + ":push");
        SafetyMode.getInstance().init(app);
        assertFalse(SafetyMode.pageSpeedEnable);

        ShadowApplication.setProcessName(app.getPackageName());
        SafetyMode.getInstance().init(app);
        assertTrue(SafetyMode.pageSpeedEnable);
        assertFalse(SafetyMode.launchSpeedEnable);
        assertEquals("{\"sample\":1}", SafetyMode.netConfig);
        assertEquals(3, LaunchMonitor.launchParams.get("launchMode"));
        assertEquals(-1, LaunchMonitor.launchParams.get("importance"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(prefs.getBoolean("page_speed_enable", true));
        assertEquals("", prefs.getString("net_config", "unset"));
    }

    /** A first task started by the launcher's MAIN intent is launch mode 1, any other intent 2. */
    @Test
    public void launchModeFromTheFirstTask() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = app.getSystemService(ActivityManager.class);
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.baseIntent = new Intent(Intent.ACTION_MAIN);
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(List.of(task));

        SafetyMode mode = SafetyMode.getInstance();
        mode.context = app;
        mode.detectLaunchMode();
        assertEquals(1, LaunchMonitor.launchParams.get("launchMode"));

        info.baseIntent = new Intent(Intent.ACTION_VIEW);
        mode.detectLaunchMode();
        assertEquals(2, LaunchMonitor.launchParams.get("launchMode"));
    }
}
