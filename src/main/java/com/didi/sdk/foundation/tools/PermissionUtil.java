package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.AppStateApi;
import com.didi.sdk.business.api.PreferenceApi;
import com.peltelin.driver.util.SystemServiceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import overlay.OverlayPermissionUtil;

/**
 * 权限工具类，封装相机、悬浮窗等权限检测、请求、结果回调逻辑
 */
public final class PermissionUtil {

    /**
     * 权限请求code
     */
    public static final int REQUEST_CODE_CAMERA = 0x115;      // 相机权限
    public static final int REQUEST_CODE_FLOAT_WINDOW = 0x113; // 悬浮窗权限
    public static final int REQUEST_CODE_SYSTEM_ALERT_WINDOW = 0x114; // 系统悬浮窗功能权限

    public static final int REQUEST_CODE_RECORD_AUDIO = 0x111; // 录音权限
    public static final int REQUEST_CODE_STORAGE = 0x112; // 存储权限

    public static final String PERMISSION_FLOAT_WINDOW = "permission_float_window";

    public interface PermissionCallback {
        void onGranted(Activity context, String permission);
        void register(Activity context, String permission, boolean isShowedPermanentlyDenied);
    }

    public interface PermissionRequestHandler {
        void onPageStart(Activity context);
        void register(String permission, int requestCode, PermissionCallback callback, boolean isShowedPermanentlyDenied);
        void handleActivityResult(Activity context, int requestCode, int resultCode, Intent data);
        void onRequestPermissionsResult2(Activity context, int requestCode, String[] permissions, int[] grantResults);
    }

    public static final String LOG_TAG = "PermissionUtil -> ";

    public static final PreferenceApi.Preferences preferences
            = FoundationHelper.getPreferences(LOG_TAG);

    /**
     * From API 33 the runtime notification permission and the system-level notification switch
     * must both be on; below 33 only the switch is checked.
     */
    public static boolean isNotificationPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS) &&
                    NotificationUtil.isNotificationEnabled();
        } else {
            return NotificationUtil.isNotificationEnabled();
        }
    }

    /**
     * Any exception from the permission check is logged and reported as not granted, so callers
     * never see it thrown.
     */
    public static boolean checkSelfPermission(final String permission) {
        boolean result = false;
        try {
            result = ContextCompat.checkSelfPermission(FoundationHelper.getContext(), permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) { // such as securityException
            FoundationHelper.logError(LOG_TAG + "Failed to check pkgPermis. ", e);
        }
        return result;
    }

    /**
     * 优先通过PermissionFragment请求权限，失败时降级为Activity请求。
     */
    public static void requestPermissionWithCallback(final Activity context, final String
            permission, final PermissionCallback callback) {

        // Stays false if the activity is not a FragmentActivity or the fragment path throws, and
        // that is what triggers the plain Activity request below.
        boolean handleByPermisHandler = false;
        if (context instanceof FragmentActivity) {
            try {
                // Resolved before the fragment is created, so an unmapped permission throws and
                // reaches the fallback path without adding a fragment.
                int requestCode = getRequestCodeByPermission(permission);
                PermissionFragment permisHandlerFragment = PermissionFragment.getInstance((FragmentActivity) context);
                permisHandlerFragment.requestPermission(context, permission, requestCode, callback);
                handleByPermisHandler = true;
            } catch (Exception e) {
                FoundationHelper.logError(LOG_TAG + "Failed to request permission by PermisCheckSupportFragment. ", e);
            }
        }

        if (!handleByPermisHandler) {
            requestPermissionFallback(context, permission);
        }
    }

    /**
     * 降级请求，悬浮窗权限不在此处理。
     */
    public static void requestPermissionFallback(Activity context, String permission) {
        // The float-window key is not a real manifest permission and has to go through the overlay
        // settings screen, so here it is silently dropped.
        if (!PERMISSION_FLOAT_WINDOW.equals(permission)) {
            // An unmapped permission throws IllegalArgumentException here as well, because the
            // request code is looked up the same way.
            ActivityCompat.requestPermissions(
                    context, new String[]{permission}, getRequestCodeByPermission(permission));
        }
    }

    /**
     * 权限请求 - 引导用户至悬浮窗授权。
     */
    public static void launchOverlaySettings(final Activity context,
                                             final int requestCode) {
        startOverlaySettings(context, requestCode);
    }

    /**
     * Maps each supported permission to a fixed request code: RECORD_AUDIO 0x111, storage 0x112,
     * float window 0x113, SYSTEM_ALERT_WINDOW 0x114, CAMERA 0x115. Zero is the "not found" marker,
     * so no real code may be 0.
     */
    public static int getRequestCodeByPermission(String permission) {
        int requestCode = 0;

        switch (permission) {
            case Manifest.permission.RECORD_AUDIO: {
                requestCode = REQUEST_CODE_RECORD_AUDIO;
                break;
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                requestCode = REQUEST_CODE_STORAGE;
                break;
            }
            case Manifest.permission.CAMERA: {
                requestCode = REQUEST_CODE_CAMERA;
                break;
            }
            case Manifest.permission.SYSTEM_ALERT_WINDOW: {
                requestCode = REQUEST_CODE_SYSTEM_ALERT_WINDOW;
                break;
            }
            case PERMISSION_FLOAT_WINDOW: {
                requestCode = REQUEST_CODE_FLOAT_WINDOW;
                break;
            }
        }

        // Any permission outside the switch, including null-free unknown strings, ends here as an
        // IllegalArgumentException.
        if (requestCode == 0) {
            throw new IllegalArgumentException("Failed to getRequestCodeByPermission. " + permission);
        }

        return requestCode;
    }

    public static int getRequestCode(String permission) {
        return getRequestCodeByPermission(permission);
    }

    public static void requestPermissionFromFragment(@NonNull final Fragment fragment, @NonNull final String permission,
                                                     @NonNull final PermissionCallback callback) {
        final FragmentActivity activity = fragment.getActivity();
        // An already granted permission is reported at once and never requested again.
        if (checkSelfPermission(permission)) {
            callback.onGranted(activity, permission);
            return;
        }
        // A null activity (fragment detached) skips the denial check and always goes straight to a
        // request.
        if (activity != null && isPermanentlyDenied(activity, permission)) {
            callback.register(activity, permission, true);
        } else {
            // Always uses REQUEST_CODE_CAMERA, whatever the permission, so the result arrives
            // under the camera code.
            fragment.requestPermissions(new String[]{permission}, REQUEST_CODE_CAMERA);
        }
    }

    public static void requestCameraPermission(@NonNull final Activity context, @NonNull final PermissionCallback callback) {
        final String permission = Manifest.permission.CAMERA;
        requestPermissionWithCallback(context, permission, callback);
    }

    public static void requestFloatWindowPermission(@NonNull final Activity context, @NonNull final PermissionCallback callback) {
        requestPermissionWithCallback(context, PERMISSION_FLOAT_WINDOW, callback);
    }

    public static void startOverlaySettings(final Activity context,
                                            final int requestCode) {
        // If the system overlay settings screen cannot be started, the overlay helper's own
        // settings page is opened instead.
        try {
            Intent permSettingIntent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            permSettingIntent.setData(Uri.parse("package:" + FoundationHelper.getPackageName()));
            context.startActivityForResult(permSettingIntent, requestCode);
        } catch (Exception e) {
            FoundationHelper.logWarn(LOG_TAG + "PermisCheckSupportFragment Failed to performRequestFloatWindowPermission. ", e);
            OverlayPermissionUtil.openSettingsPage(context);
        }
    }

    /**
     * 执行权限请求
     */
    public static void requestPermission(@NonNull final Activity context, @NonNull final String permission,
                                         PermissionCallback callback) {
        // Has a side effect: it records the current rationale state in preferences, so calling it
        // twice in a row can give different answers.
        boolean permanentlyDenied = isPermanentlyDenied(context, permission);
        if (permanentlyDenied) {
            callback.register(context, permission, permanentlyDenied);
        } else {
            requestPermissionWithCallback(context, permission, callback);
        }
    }

    /**
     * 为当前页面注册权限结果观察者。
     */
    public static void injectPermissionObserver(Activity context, String permission, PermissionCallback callback) {
        if (context instanceof FragmentActivity) {
            PermissionFragment.getInstance((FragmentActivity) context).addPermissionObserver(permission, callback);
        } else {
            FoundationHelper.logInfo("Cancel injectPermissionObserver.");
        }
    }

    /**
     * 判断权限是否已被用户拒绝且不再提示。
     */
    public static boolean isPermanentlyDenied(@NonNull final Activity context, @NonNull String permission) {
        boolean showedPermanentlyDenied = false;

        boolean shouldShowReqPermRationale = false;
        try {
            shouldShowReqPermRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                    context, permission);
        } catch (Exception e) {
            FoundationHelper.logError(LOG_TAG + "Failed to get shouldShowRequestPermissionRationale. ", e);
        }
        // The finally block makes sure the new state is written even if the read throws, so the
        // stored flag always follows the latest rationale.
        if (!shouldShowReqPermRationale) {
            try {
                showedPermanentlyDenied = preferences.getBoolean(permission);
            } finally {
                // 确保putBoolean()必定执行
                preferences.putBoolean(permission, shouldShowReqPermRationale);
            }
        } else {
            preferences.putBoolean(permission, shouldShowReqPermRationale);
        }
        return showedPermanentlyDenied;
    }

    public static boolean isCameraPermission(String permission) {
        return Manifest.permission.CAMERA.equals(permission);
    }

    public static boolean isCamera(String permission) {
        return isCameraPermission(permission);
    }

    public static boolean isFloatWindowPermission(String permission) {
        return PERMISSION_FLOAT_WINDOW.equals(permission);
    }

    public static boolean isFloatWindow(String permission) {
        return isFloatWindowPermission(permission);
    }

    /**
     * Both the package-manager grant and the AppOps mode must allow the permission.
     */
    public static boolean isPermissionGranted(String permission) {
        return checkSelfPermission(permission)
                && checkRuntimePermission(permission);
    }

    public static boolean hasOverlayPermission() {
        return OverlayPermissionUtil.canDrawOverlays(FoundationHelper.getContext());
    }

    public static boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN)
                    && isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    /**
     * A missing AppOps service is treated as allowed. Permissions without an AppOps name, such as
     * CAMERA, make toAppOpsName throw; checkOpsPermission catches that and returns MODE_ALLOWED,
     * so for them only checkSelfPermission counts.
     */
    public static boolean checkRuntimePermission(String permission) {
        boolean result = true;
        final AppOpsManager appops = (AppOpsManager) SystemServiceUtil.getSystemService(
                FoundationHelper.getContext(),
                Context.APP_OPS_SERVICE);
        if (appops == null) {
            FoundationHelper.logInfo(PermissionUtil.LOG_TAG + "checkRuntimePermission canceled.");
            return true;
        }

        int mode = checkOpsPermission(appops, permission, FoundationHelper.getPackageName());
        if (mode != AppOpsManager.MODE_ALLOWED) {
            result = false;
        }

        return result;
    }

    /**
     * Calls the hidden checkOpNoThrow(int, int, String) through reflection, using the integer op read
     * from the AppOpsManager field named by toAppOpsFieldName. Any failure, including an unmapped
     * permission, is logged and MODE_ALLOWED is returned.
     */
    public static int checkOpsPermissionLegacy(final AppOpsManager manager, final String permission, final String packagename) {
        int mode = AppOpsManager.MODE_ALLOWED;
        try {
            Class[] arrayOfClass = new Class[3];
            arrayOfClass[0] = Integer.TYPE;
            arrayOfClass[1] = Integer.TYPE;
            arrayOfClass[2] = String.class;
            Method pkgPermisCheckMethod = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", arrayOfClass);
            pkgPermisCheckMethod.setAccessible(true);
            Object[] arrayOfObject = new Object[3];
            Field field = AppOpsManager.class.getDeclaredField(toAppOpsFieldName(permission));
            field.setAccessible(true);
            arrayOfObject[0] = field.get(manager);
            arrayOfObject[1] = Binder.getCallingUid();
            arrayOfObject[2] = packagename;
            Integer result = (Integer) pkgPermisCheckMethod.invoke(manager, arrayOfObject);
            mode = result.intValue();
        } catch (Exception e) { // such as securityException
            FoundationHelper.logError(LOG_TAG + "Failed to checkOpsPermission for targetApi 19. ", e);
        }
        return mode;
    }

    /**
     * Only RECORD_AUDIO and WRITE_EXTERNAL_STORAGE have legacy field names; every other permission
     * throws.
     */
    @NonNull
    public static String toAppOpsFieldName(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.RECORD_AUDIO: {
                result = "OP_RECORD_AUDIO";
                break;
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                result = "OP_WRITE_EXTERNAL_STORAGE";
                break;
            }
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps field name. " + permission);
        }
        return result;
    }

    /**
     * A denied op answers MODE_ERRORED (checkOpNoThrow does not throw for it). Any exception,
     * including the IllegalArgumentException from toAppOpsName, results in MODE_ALLOWED rather
     * than a denial.
     */
    public static int checkOpsPermission(final AppOpsManager manager, final String permission, final String packageName) {
        int mode = AppOpsManager.MODE_ALLOWED;
        try {
            mode = manager.checkOpNoThrow(toAppOpsName(permission), Binder.getCallingUid(), packageName);
        } catch (Exception e) { // such as securityException
            FoundationHelper.logError(LOG_TAG + "Failed to checkOpsPermission for targetApi 23. ", e);
        }
        return mode;
    }

    /**
     * Covers SYSTEM_ALERT_WINDOW, RECORD_AUDIO and WRITE_EXTERNAL_STORAGE; anything else throws.
     */
    @NonNull
    public static String toAppOpsName(String permission) {
        String result = null;
        switch (permission) {
            case Manifest.permission.SYSTEM_ALERT_WINDOW: {
                result = AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW;
                break;
            }
            case Manifest.permission.RECORD_AUDIO: {
                result = AppOpsManager.OPSTR_RECORD_AUDIO;
                break;
            }
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                result = AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE;
                break;
            }
        }
        if (TextUtils.isEmpty(result)) {
            throw new IllegalArgumentException("Failed to convert permission to AppOps string. " + permission);
        }
        return result;
    }

    /**
     * All three arrays are keyed by request code and are filled and cleared together, so each
     * request code has at most one pending permission, callback and flag. A second request under
     * the same code replaces the first.
     */
    public static class PermissionRequestManager implements PermissionRequestHandler, AppStateApi.ForegroundStateListener {
        public final SparseArray<String> mGrantRequestPermissions = new SparseArray<>();
        public final SparseArray<PermissionCallback> mPermissionCallbacks = new SparseArray<>();
        public final SparseBooleanArray mPermissionFlags = new SparseBooleanArray();
        /**
         * Starts true so the very first onPageStart runs; after that only a foreground-state
         * change with status 2 sets it again.
         */
        public boolean mForebackgroundSwitchFlag = true;

        public PermissionRequestManager() {
            FoundationHelper.addForegroundListener(this);
        }

        @Override
        public void onPageStart(final Activity context) {
            // Pending requests are re-checked at most once per return to the foreground, not on
            // every onStart.
            if (!mForebackgroundSwitchFlag) {
                FoundationHelper.logInfo(PermissionUtil.LOG_TAG + "onPageStart cancel (mForebackgroundSwitchFlag = false)");
                return;
            }
            mForebackgroundSwitchFlag = false;

            int index = 0;
            for (; index < mPermissionFlags.size(); index++) {
                // Only entries registered with flag = true are re-checked here; entries with false
                // wait for their result callback.
                if (mPermissionFlags.valueAt(index)) {
                    final int requestCode = mPermissionFlags.keyAt(index);
                    final PermissionCallback callback = mPermissionCallbacks.get(requestCode);
                    if (callback != null) {
                        String permission = mGrantRequestPermissions.get(requestCode);

                        boolean hasPermission;
                        if (PERMISSION_FLOAT_WINDOW.equals(permission)) {
                            hasPermission = hasOverlayPermission();
                        } else {
                            hasPermission = isPermissionGranted(permission);
                        }

                        FoundationHelper.logInfo(LOG_TAG + "onPageStart -> hasPermission = " + hasPermission
                                + ", permission = " + permission);
                        if (hasPermission) {
                            callback.onGranted(context, permission);
                        } else {
                            // The third argument is the inverse of the permanent-denial check,
                            // which also updates the stored rationale state.
                            callback.register(context, permission, !isPermanentlyDenied(context, permission));
                        }
                    }
                }
            }
            // Everything is cleared, including entries with flag = false that were skipped above,
            // so their later results find no callback.
            mPermissionFlags.clear();
            mGrantRequestPermissions.clear();
            mPermissionCallbacks.clear();
        }

        @Override
        public void register(String permission, int requestCode, PermissionCallback callback, boolean flag) {
            mPermissionFlags.put(requestCode, flag);
            mGrantRequestPermissions.put(requestCode, permission);
            mPermissionCallbacks.put(requestCode, callback);
        }

        public final void handleOverlayResult(Activity context, int requestCode, int resultCode,
                                              Intent data) {
            FoundationHelper.logInfo(PermissionUtil.LOG_TAG + "handlePermisReqResult -> requestCode = "
                    + requestCode + ", resultCode = " + resultCode);
            // Only REQUEST_CODE_FLOAT_WINDOW is handled; results for other codes are ignored,
            // although the entries are still removed by the caller.
            PermissionCallback callback = mPermissionCallbacks.get(requestCode);
            if (callback != null) {
                switch (requestCode) {
                    case REQUEST_CODE_FLOAT_WINDOW: {
                        if (hasOverlayPermission()) {
                            callback.onGranted(context, PERMISSION_FLOAT_WINDOW);
                        } else {
                            callback.register(context, PERMISSION_FLOAT_WINDOW, false);
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void handleActivityResult(Activity context, int requestCode, int resultCode,
                                         Intent data) {
            handleOverlayResult(context, requestCode, resultCode, data);

            // Entries are removed after dispatch whether or not a callback fired, so each request
            // code resolves at most once.
            mPermissionFlags.delete(requestCode);
            mGrantRequestPermissions.remove(requestCode);
            mPermissionCallbacks.remove(requestCode);
        }


        public final void handlePermissionResult(Activity context,
                                                 int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
            String permission = null;
            // PERMISSION_DENIED is -1, so this starts at -2. Empty or null result arrays, which
            // happen when a request is cancelled, therefore take the not-granted branch.
            int grantResult = PackageManager.PERMISSION_DENIED - 1;
            if (permissions != null && permissions.length != 0) {
                permission = String.valueOf(permissions[0]);
            }
            if (grantResults != null && grantResults.length != 0) {
                grantResult = grantResults[0];
            }

            FoundationHelper.logInfo(PermissionUtil.LOG_TAG + "handlePermisReqResult -> permissions = " + permission + ", grantResult = " + grantResult);

            PermissionCallback callback = mPermissionCallbacks.get(requestCode);
            if (callback != null) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    callback.onGranted(context, permission);
                } else {
                    callback.register(context, permission,
                            !isPermanentlyDenied(context, mGrantRequestPermissions.get(requestCode)));
                }
            }
        }

        @Override
        public void onRequestPermissionsResult2(Activity context,
                                               int requestCode,
                                               String[] permissions,
                                               int[] grantResults) {
            // Callbacks are skipped for an invalid activity, but the pending entry is still
            // removed below.
            if (!com.didi.sdk.tools.utils.ActivityStateUtil.isActivityInvalid(context)) {
                handlePermissionResult(context, requestCode, permissions, grantResults);
            }

            mPermissionFlags.delete(requestCode);
            mGrantRequestPermissions.remove(requestCode);
            mPermissionCallbacks.remove(requestCode);
        }

        @Override
        public void onForegroundStateChanged(int status) {
            FoundationHelper.logInfo(PermissionUtil.LOG_TAG + "onForegroundStateChanged " + status);
            // Only status 2 re-arms the next onPageStart; other statuses are only logged.
            if (status == 2) {
                mForebackgroundSwitchFlag = true;
            }
        }

    }

    public static class PermissionFragment extends Fragment {

        public static final String FRAGMENT_TAG = "PermisCheckFragment";

        /**
         * Each fragment instance owns its own manager, so pending requests live and die with the
         * fragment of one activity.
         */
        public final PermissionRequestHandler handler = new PermissionRequestManager();

        public static PermissionFragment getInstance(FragmentActivity context) {
            PermissionFragment permisCheckFragment = getOrCreate(context);
            return permisCheckFragment;
        }

        /**
         * Looks up the fragment by tag so there is one instance per activity.
         * commitNowAllowingStateLoss adds it synchronously, so the returned fragment is attached
         * right away and the next lookup finds it, and it also works after state has been saved.
         */
        public static PermissionFragment getOrCreate(FragmentActivity context) {

            FragmentManager fragmentManager = context.getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                fragmentManager.beginTransaction()
                        .add(fragment, FRAGMENT_TAG)
                        .commitNowAllowingStateLoss();
            }
            return (PermissionFragment) fragment;
        }

        public void addPermissionObserver(final String permission, final PermissionCallback callback) {
            // Registered with flag = true, so the observer is checked on the next qualifying
            // onPageStart.
            handler.register(permission, getRequestCode(permission), callback, true);
        }

        /**
         * 请求权限处理
         *
         * @param permission  请求的权限
         * @param requestCode requestCode与权限一一对应
         * @param callback    权限请求结果回调
         */
        public void requestPermission(Activity context, String permission, int requestCode, PermissionCallback callback) {
            requestPermissionInternal(context, permission, requestCode, callback, true);
        }

        public void requestPermissionInternal(Activity context, String permission, int requestCode, PermissionCallback callback, boolean isShowedPermissonDenied) {
            // Float-window requests go through the settings screen and are resolved either in
            // onActivityResult or on the next onPageStart, because their flag is true.
            if (isFloatWindow(permission)) {
                handler.register(permission, requestCode, callback, true);
                launchOverlaySettings(context == null ? getActivity() : context, requestCode);
            } else if (isCamera(permission)) {
                // Camera is registered with flag = false, so onPageStart never re-checks it; it
                // relies on requestPermissionFromFragment, which itself always uses
                // REQUEST_CODE_CAMERA.
                handler.register(permission, requestCode, callback, false);
                requestPermissionFromFragment(this, permission, callback);
            } else {
                // 需要主动请求的权限
                handler.register(permission, requestCode, callback, isShowedPermissonDenied);
                this.requestPermissions(new String[]{permission}, requestCode);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The result is forwarded even when getActivity() is null; the manager still removes
            // the entry.
            super.onActivityResult(requestCode, resultCode, data);
            handler.handleActivityResult(getActivity(), requestCode, resultCode, data);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            handler.onRequestPermissionsResult2(getActivity(), requestCode, permissions, grantResults);
        }

        @Override
        public void onStart() {
            super.onStart();
            handler.onPageStart(getActivity());
        }
    }


}
