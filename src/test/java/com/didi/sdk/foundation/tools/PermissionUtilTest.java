package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    private Application app;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private final List<String> events = new ArrayList<>();

    private final PermissionUtil.PermissionCallback callback = new PermissionUtil.PermissionCallback() {
        @Override
        public void onGranted(Activity context, String permission) {
            events.add("granted " + permission);
        }

        @Override
        public void register(Activity context, String permission, boolean isShowedPermanentlyDenied) {
            events.add("denied " + permission + " " + isShowedPermanentlyDenied);
        }
    };

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        com.peltelin.driver.app.StartUp.await();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /** The user's answer to the system prompt, as the system delivers it. */
    private void answer() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no system request was made", request);
        int[] grants = new int[request.requestedPermissions.length];
        for (int i = 0; i < grants.length; i++) {
            grants[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Camera goes through the one headless fragment of the activity; the grant reaches the callback. */
    @Test
    public void cameraRequestThroughTheFragmentReportsTheGrant() {
        PermissionUtil.requestCameraPermission(activity, callback);
        PermissionUtil.PermissionFragment fragment = (PermissionUtil.PermissionFragment)
                activity.getSupportFragmentManager().findFragmentByTag(PermissionUtil.PermissionFragment.FRAGMENT_TAG);
        assertNotNull(fragment);
        assertSame(fragment, PermissionUtil.PermissionFragment.getInstance(activity));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer();
        assertEquals(List.of("granted " + Manifest.permission.CAMERA), events);
        // granted now: answered at once, no new prompt
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        PermissionUtil.requestPermissionFromFragment(fragment, Manifest.permission.CAMERA, callback);
        assertEquals(2, events.size());
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    /** A denial is reported with "may ask again"; an unmapped permission is refused; app-ops checks follow the grant. */
    @Test
    public void denialUnknownPermissionAndAppOps() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionUtil.requestPermission(activity, Manifest.permission.RECORD_AUDIO, callback);
        assertEquals(PermissionUtil.REQUEST_CODE_RECORD_AUDIO, PermissionUtil.getRequestCode(Manifest.permission.RECORD_AUDIO));
        answer();
        assertEquals(List.of("denied " + Manifest.permission.RECORD_AUDIO + " true"), events);
        assertEquals(false, PermissionUtil.isPermissionGranted(Manifest.permission.RECORD_AUDIO));

        assertThrows(IllegalArgumentException.class,
                () -> PermissionUtil.requestPermissionWithCallback(activity, Manifest.permission.READ_CONTACTS, callback));
        assertThrows(IllegalArgumentException.class, () -> PermissionUtil.toAppOpsName(Manifest.permission.CAMERA));

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.isPermissionGranted(Manifest.permission.RECORD_AUDIO));
        // camera has no app-op name: only the runtime grant counts
        assertTrue(PermissionUtil.isPermissionGranted(Manifest.permission.CAMERA));
    }

    /** An errored RECORD_AUDIO op is a denial, though the platform's checkOp throws for it. */
    @Test
    @Config(shadows = p5.PermissionCheckerTest.ThrowingAppOps.class)
    public void anErroredAppOpIsADenial() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, Binder.getCallingUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(PermissionUtil.isPermissionGranted(Manifest.permission.RECORD_AUDIO));
    }

    /** The overlay request opens the system page; the result is checked when the app comes back from the background. */
    @Test
    public void overlayRequestIsCheckedOnReturnFromBackground() {
        ShadowSettings.setCanDrawOverlays(false);
        PermissionUtil.requestFloatWindowPermission(activity, callback);
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());

        // the user allows it in settings; the app goes to the background and back
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop();
        // the foreground manager's "background" signal (AppHub counts activities process-wide,
        // and other tests' activities stay started)
        ((PermissionUtil.PermissionRequestManager) PermissionUtil.PermissionFragment.getInstance(activity).handler)
                .onForegroundStateChanged(2);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("granted " + PermissionUtil.PERMISSION_FLOAT_WINDOW), events);
        assertTrue(PermissionUtil.hasOverlayPermission());
    }
}
