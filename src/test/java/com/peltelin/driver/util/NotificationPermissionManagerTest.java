package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.foundation.tools.PermissionTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import x6.FeatureSwitchManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    private static final long DAY = 86400_000L;
    private FragmentActivity activity;
    private PreferenceApi.Preference store;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().setApplication(app);
        BusinessContext.getInstance().attach(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        store = PreferenceFactory.getInstance().getPreference(PermissionTools.STORE);
        store.putLong("notification_local_time", 0);
        store.putBoolean(PermissionTools.KEY_NOTIFICATION_GUIDE_SHOWN, false);
    }

    @After
    public void tearDown() {
        FeatureSwitchManager.getInstance().featureSwitch = null;
    }

    private ShadowActivity.PermissionsRequest ask() {
        NotificationPermissionManager.requestNotificationPermission();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getLastRequestedPermission();
    }

    /** Switch on: the screen in front asks; a denial blocks asking again for 30 days. */
    @Test
    public void asksAndWaitsThirtyDaysAfterDenial() {
        FeatureSwitchManager.getInstance().featureSwitch = () -> true;
        ShadowActivity.PermissionsRequest first = ask();
        assertNotNull(first);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, first.requestedPermissions[0]);
        activity.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        long denied = store.getLong("notification_local_time", 0);
        assertTrue(System.currentTimeMillis() - denied < 5000);

        assertSame(first, ask());
        store.putLong("notification_local_time", System.currentTimeMillis() - 29 * DAY);
        assertSame(first, ask());
        store.putLong("notification_local_time", System.currentTimeMillis() - 31 * DAY);
        assertNotSame(first, ask());
    }

    /** No registered switch (off) or a guide already shown: nothing is asked. */
    @Test
    public void switchOffOrGuideShownAsksNothing() {
        assertNull(ask());
        FeatureSwitchManager.getInstance().featureSwitch = () -> true;
        store.putBoolean(PermissionTools.KEY_NOTIFICATION_GUIDE_SHOWN, true);
        assertNull(ask());
        assertEquals(0, store.getLong("notification_local_time", 0));
    }
}
