package q50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A failed check is shown as a toast in a debuggable build only. */
@RunWith(RobolectricTestRunner.class)
public class SecurityDebugUtilsTest {
    @Test
    public void failedCheckToastsOnlyWhenDebuggable() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        SecurityDebugUtils.initDebuggable(RuntimeEnvironment.getApplication());
        SecurityDebugUtils.checkAndToast(false, "no location");
        assertNull(ShadowToast.getLatestToast());

        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SecurityDebugUtils.initDebuggable(RuntimeEnvironment.getApplication());
        SecurityDebugUtils.checkAndToast(true, "fine");
        assertNull(ShadowToast.getLatestToast());
        SecurityDebugUtils.checkAndToast(false, "no location");
        assertEquals("no location", ShadowToast.getTextOfLatestToast());
    }
}
