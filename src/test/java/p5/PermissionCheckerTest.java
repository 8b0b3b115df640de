package p5;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import i6.MapSettingPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedRecordAudioPassesAndClearsTheStoredDenial() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MapSettingPreferences.getInstance(app).setAudioDenied(true);

        assertTrue(new PermissionChecker(app).checkAudioPermission());
        assertFalse(MapSettingPreferences.getInstance(app).isAudioDenied());
    }

    @Test
    public void aDenialByManifestOrAppOpsFailsAndKeepsTheStoredDenial() {
        MapSettingPreferences.getInstance(app).setAudioDenied(true);
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        assertFalse(new PermissionChecker(app).checkAudioPermission());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, android.os.Binder.getCallingUid(),
                app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(new PermissionChecker(app).checkAudioPermission());
        assertTrue(MapSettingPreferences.getInstance(app).isAudioDenied());
    }

    /** The platform's checkOp throws for an op set to MODE_ERRORED (Robolectric's returns the mode). */
    @Implements(AppOpsManager.class)
    public static class ThrowingAppOps extends ShadowAppOpsManager {
        @Implementation
        protected int checkOp(String op, int uid, String packageName) {
            int mode = checkOpNoThrow(op, uid, packageName);
            if (mode == AppOpsManager.MODE_ERRORED) {
                throw new SecurityException(op + " errored");
            }
            return mode;
        }
    }

    @Test
    @Config(shadows = ThrowingAppOps.class)
    public void anErroredAppOpIsADenial() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, android.os.Binder.getCallingUid(),
                app.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertFalse(new PermissionChecker(app).checkAudioPermission());
    }
}
