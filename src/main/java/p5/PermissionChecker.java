package p5;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.didi.map.sdk.assistant.business.VoiceManager;
import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import i6.MapSettingPreferences;
import k6.RomUtils;
import s40.DeviceInfo;
import u5.AppLogger;

public class PermissionChecker {
    public static final String TAG = "hundredsixtyninegszafuonv";
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Both the manifest grant and the AppOps mode must allow it.
     */
    public boolean hasPermission(String permission) {
        return checkPackagePermission(permission)
                && checkRuntimePermission(permission);
    }

    public final boolean checkRuntimePermission(String permission) {
        AppOpsManager appOpsManager =
                (AppOpsManager) SystemServiceUtil.getSystemService(context, "appops");
        // Without an AppOps service the check is treated as passed.
        if (appOpsManager == null) {
            AppLogger.getInstance().log(TAG, "checkRuntimePermission canceled.");
            return true;
        } else {
            int mode =
                    checkOpsPermissionApi23(appOpsManager,
                            permission,
                            DeviceInfo.getPackageNameFor(context));
            // Any other mode, including the MODE_ERRORED returned when checkOp throws, is judged
            // against MODE_ALLOWED.
            return mode == AppOpsManager.MODE_ALLOWED;
        }
    }

    /**
     * On oppo and vivo below API 26, while voice is supported, this reports no permission without
     * asking the system.
     */
    public boolean checkAudioPermission() {
        //oppo&vivo 8.0以下
        if ((RomUtils.getBrand().equals("oppo")
                || RomUtils.getBrand().equals("vivo"))
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                && VoiceManager.getInstance().isInitialized()) {
            return false;
        }
        boolean hasPermission = hasPermission(Manifest.permission.RECORD_AUDIO);
        // A granted check clears the stored denied flag; a denial leaves that flag unchanged.
        if (hasPermission) {
            if (context != null) {
                MapSettingPreferences.getInstance(context).setAudioDenied(false);
            }
        }
        return hasPermission;
    }

    /**
     * Any exception is logged and treated as not granted.
     */
    public final boolean checkPackagePermission(String permission) {
        try {
            return ContextCompat.checkSelfPermission(context.getApplicationContext(),
                    permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            AppLogger.getInstance().log(TAG, "Failed to check pkgPermis. " + e.getMessage());
        }
        return false;
    }

    /**
     * Reads the op constant and the hidden checkOp(int, int, String) through reflection; any
     * failure, such as the SecurityException of a denied op, is logged and MODE_ERRORED is returned.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int checkOpsPermissionApi19(AppOpsManager appOpsManager,
                                              String permission,
                                              String pkgName) {
        int mode = AppOpsManager.MODE_ERRORED;
        try {
            Field opPostNotificationValue = AppOpsManager.class.getDeclaredField(permissionToOpField(permission));
            opPostNotificationValue.setAccessible(true);
            int value = (Integer) opPostNotificationValue.get(appOpsManager);
            Class<?>[] cArg = new Class<?>[3];
            cArg[0] = Integer.TYPE;
            cArg[1] = Integer.TYPE;
            cArg[2] = String.class;
            Method checkOpNoThrowMethod = AppOpsManager.class.getDeclaredMethod("checkOp", cArg);
            checkOpNoThrowMethod.setAccessible(true);
            Object[] objArgs = new Object[3];
            objArgs[0] = value;
            objArgs[1] = Binder.getCallingUid();
            objArgs[2] = pkgName;
            mode = (Integer) checkOpNoThrowMethod.invoke(appOpsManager, objArgs);
        } catch (Exception e) {
            AppLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 19. " + e.getMessage());
        }

        return mode;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NonNull
    public static String permissionToOpField(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                result = "OP_RECORD_AUDIO";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static int checkOpsPermissionApi23(AppOpsManager appOpsManager,
                                              String permission,
                                              String pkgName) {
        int mode = AppOpsManager.MODE_ERRORED;
        try {
            // Uses the calling uid from Binder together with the given package name.
            mode = appOpsManager.checkOp(permissionToOpString(permission), Binder.getCallingUid(), pkgName);
        } catch (Exception e) {
            AppLogger.getInstance().log(TAG, "Failed to checkOpsPermission for targetApi 23. " + e.getMessage());
        }
        return mode;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @NonNull
    public static String permissionToOpString(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO:
                result = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return result;
    }
}
