package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.didi.sdk.business.api.LifecycleModule;
import com.peltelin.driver.startpage.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * By name, so that this test compiles while the delegate waits out of the build.
     */
    public static final String DELEGATE = "com.peltelin.driver.app.DriverApplicationDelegate";

    /**
     * The manifest's application starts and runs every lifecycle module listed in the services
     * file; a listed class that is not on the class path yet is skipped with a log line and the
     * start goes on.
     */
    @Test
    public void applicationRunsRegisteredLifecycleModules() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HHDriverApplication);
        HHDriverApplication app = (HHDriverApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HHDriverApplication.getInstance());
        assertTrue(app.getProcessContext().isMainProcess());

        List<String> listed = ServiceLoader.names(getClass().getClassLoader(), LifecycleModule.class);
        assertTrue(listed.contains(DELEGATE));

        List<String> ran = new ArrayList<>();
        for (LifecycleModule module : app.getLifecycleModules()) {
            ran.add(module.getClass().getName());
        }
        List<String> present = new ArrayList<>();
        for (String name : listed) {
            if (onClassPath(name)) {
                present.add(name);
            } else {
                assertTrue("no skip line for " + name, skipLogged(name));
            }
        }
        assertEquals(present, ran);
    }

    @Test
    public void startActivityIsResumed() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        assertFalse(activity.isFinishing());
    }

    public static boolean onClassPath(String name) {
        try {
            Class.forName(name, false, StartTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }

    public static boolean skipLogged(String name) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ServiceLoader.TAG)) {
            if (item.msg.startsWith("skipped " + name + " ")) {
                return true;
            }
        }
        return false;
    }
}
