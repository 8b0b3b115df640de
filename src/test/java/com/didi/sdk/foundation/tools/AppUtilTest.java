package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.didichuxing.apollo.sdk.ToggleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import k90.SdkInitializer;

/**
 * Bringing the app to the front needs a current activity, and is skipped on the devices that the
 * accelerate-device toggle lists.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    ApolloImpl store;
    Map<String, ToggleImpl> shipped;

    @Before
    public void setUp() {
        SdkInitializer.init(RuntimeEnvironment.getApplication());
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
    }

    static long failLines() {
        return ShadowLog.getLogs().stream().filter(l -> "bringActivityToFront fail".equals(l.msg)).count();
    }

    @Test
    public void needsAnActivityAndSkipsListedDevices() {
        // No activity shown (those of earlier tests finished): nothing to move, the attempt is only logged.
        for (android.app.Activity a = ToolsRuntime.currentActivity(); a != null; a = ToolsRuntime.currentActivity()) {
            a.finish();
        }
        ShadowLog.clear();
        AppUtil.bringToFrontIfNeeded();
        assertEquals(1, failLines());

        // This device's model listed while the toggle is on: no attempt at all.
        store.toggles = ApolloImpl.parse("{\"hhdriver_accelerate_device\": {\"allow\": 1, \"params\": {\"models\": \"X1, "
                + Build.MODEL.toUpperCase() + "\"}}}");
        AppUtil.bringToFrontIfNeeded();
        assertEquals(1, failLines());

        // Listed but the toggle off, or on without this model: the attempt is made.
        store.toggles = ApolloImpl.parse("{\"hhdriver_accelerate_device\": {\"allow\": 0, \"params\": {\"models\": \""
                + Build.MODEL + "\"}}}");
        AppUtil.bringToFrontIfNeeded();
        store.toggles = ApolloImpl.parse("{\"hhdriver_accelerate_device\": {\"allow\": 1, \"params\": {\"models\": \"X1\"}}}");
        AppUtil.bringToFrontIfNeeded();
        assertEquals(3, failLines());

        // With an activity on top its task is moved, without the "fail" line.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        assertTrue(ToolsRuntime.currentActivity() != null);
        AppUtil.bringToFront();
        AppUtil.bringActivityToFront(RuntimeEnvironment.getApplication());
        assertEquals(3, failLines());
    }
}
