package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppHolder;
import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.PermissionContract;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.PermissionService.PermissionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {

    private Application app;
    private FragmentActivity activity;
    private PermissionService service;
    private final List<PermissionInfo> results = new ArrayList<>();
    private final List<PermissionInfo> observed = new ArrayList<>();

    static PermissionContract.Permission camera(boolean silent) {
        return new PermissionContract.Permission() {
            @Override
            public String[] getManifestPermissions() {
                return new String[]{Manifest.permission.CAMERA};
            }

            @Override
            public boolean needPreHandle() {
                return false;
            }

            @Override
            public String getDesc() {
                return "camera for the car photo";
            }

            @Override
            public boolean isSilent() {
                return silent;
            }
        };
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The activity tracker and the business context are process-wide; bind them to this
        // test's application.
        AppHolder.getInstance().setApplication(app);
        BusinessContext.getInstance().attach(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        service = PermissionService.getInstance();
        service.addListener(PermissionService.TYPE_CAMERA, new PermissionService.PermissionListener() {
            @Override
            public void onPermissionResult(PermissionInfo info) {
                results.add(info);
            }

            @Override
            public void onPermissionChanged(PermissionInfo info) {
            }
        });
    }

    /** The user's answer to the system prompt, delivered as the system would after the grant or denial. */
    private void answer() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no system request was made", request);
        int[] grants = new int[request.requestedPermissions.length];
        for (int i = 0; i < grants.length; i++) {
            grants[i] = app.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void request(PermissionContract.Permission permission) {
        service.requestPermission(new PermissionInfo(PermissionService.TYPE_CAMERA, permission), false, observed::add);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredServiceRequestsCameraAndTellsListenerWhenGranted() {
        assertTrue(ServiceLoader.names(getClass().getClassLoader(), PermissionService.class)
                .contains(PermissionServiceImpl.class.getName()));
        assertTrue(service instanceof PermissionServiceImpl);

        request(camera(false));
        // While the system asks, the tips card stands on the decor view with the camera texts.
        View tips = activity.getWindow().getDecorView().findViewById(R.id.permissionTips);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(HHPermissionConstants.getCameraPermissionWindowTitle(),
                ((TextView) tips.findViewById(R.id.permissionTipsTitleView)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answer();

        assertEquals(1, observed.size());
        assertTrue(observed.get(0).isGranted());
        assertEquals(1, results.size());
        assertEquals(PermissionInfo.STATUS_GRANTED, results.get(0).status);
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(service.checkPermission(new PermissionInfo(PermissionService.TYPE_CAMERA, camera(false)), false));
    }

    @Test
    public void deniedCameraIsReportedAndCounted() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        request(camera(false));
        answer();

        assertEquals(1, observed.size());
        assertEquals(PermissionInfo.STATUS_DENIED, observed.get(0).status);
        assertEquals(PermissionInfo.STATUS_DENIED, results.get(0).status);
        assertEquals(1, PermissionNotifier.deniedCount(camera(false)));
        assertEquals(PermissionInfo.STATUS_DENIED,
                service.getPermissionStatus(new PermissionInfo(PermissionService.TYPE_CAMERA, camera(false)), null));
    }

    @Test
    public void afterTwoDenialsOnlySilentPermissionsPromptAgain() {
        PermissionNotifier.recordDenied(camera(false));
        PermissionNotifier.recordDenied(camera(false));

        request(camera(false));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(PermissionInfo.STATUS_DENIED, observed.get(0).status);
        assertEquals(3, PermissionNotifier.deniedCount(camera(false)));

        request(camera(true));
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void alreadyGrantedAnswersAtOnceWithoutPrompt() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        int code = CameraPermissionHolder.request(activity, camera(false));
        assertEquals(0, code);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.CAMERA));
        assertEquals(PermissionInfo.STATUS_GRANTED, results.get(0).status);
    }

    @Test
    public void requestWithoutActivityOrUnknownTypeIsDenied() {
        service.requestPermission(new PermissionInfo(99, camera(false)), false, observed::add);
        assertEquals(PermissionInfo.STATUS_DENIED, observed.get(0).status);
        assertTrue(results.isEmpty());
    }

    /** A check that pre-handles still answers its callback with the grant status. */
    @Test
    public void preHandledCheckAnswersItsCallback() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        List<Boolean> answers = new ArrayList<>();
        service.getCameraPermissionType().checkPermissionWithCallback(activity, camera(false), true,
                new PermissionContract.PermissionResultCallback() {
                    @Override
                    public void onGranted(PermissionContract.Permission permission) {
                        answers.add(true);
                    }

                    @Override
                    public void onDenied(PermissionContract.Permission permission) {
                        answers.add(false);
                    }
                });
        assertEquals(java.util.Collections.singletonList(true), answers);
    }

    /** The camera type as the service hands it out. */
    static final class CameraPermissionHolder {
        static int request(FragmentActivity activity, PermissionContract.Permission permission) {
            return PermissionService.getInstance().getCameraPermissionType().requestPermission(activity, permission, null);
        }
    }
}
