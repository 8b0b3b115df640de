package com.didi.sdk.business.api;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Asks the system for runtime permissions from the activity in front. */
public final class PermissionManager {

    private static final String TAG = "PermissionManager";
    private static final String FRAGMENT_TAG = "business_permission_request";
    static final int NOTIFICATION_REQUEST_CODE = 0x5e1;

    private static final PermissionManager INSTANCE = new PermissionManager();

    /** Gives the activity now in front. */
    public interface ActivityProvider {
        Activity getActivity();
    }

    /** The answer to a request. */
    public static class Result extends PermissionRequest.Result {
        public Result(int requestCode, String[] permissions, int[] grantResults) {
            super(requestCode, permissions, grantResults);
        }
    }

    /** Hears whether a request was granted. */
    public interface Callback {
        void onGranted(Result result);

        void onDenied(Result result);
    }

    private final ActivityProvider activityProvider = () -> BusinessContext.getInstance().getCurrentActivity();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public ActivityProvider getActivityProvider() {
        return activityProvider;
    }

    /**
     * Asks for the notification permission (runtime from API 33; granted below it). Without a usable
     * activity the request is denied.
     */
    public void requestPermission(Activity activity, PermissionRequest.Callback callback) {
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        if (Build.VERSION.SDK_INT < 33
                || (activity != null && activity.checkSelfPermission(permissions[0]) == PackageManager.PERMISSION_GRANTED)) {
            if (callback != null) {
                callback.onPermissionGranted(new Result(NOTIFICATION_REQUEST_CODE, permissions,
                        new int[]{PackageManager.PERMISSION_GRANTED}));
            }
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            Log.w(TAG, "no activity to ask from");
            if (callback != null) {
                callback.onPermissionDenied(new Result(NOTIFICATION_REQUEST_CODE, permissions,
                        new int[]{PackageManager.PERMISSION_DENIED}));
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(permissions, NOTIFICATION_REQUEST_CODE, callback);
    }

    /** A view-less fragment that makes the request and receives its answer. */
    public static class RequestFragment extends Fragment {
        private final android.util.SparseArray<PermissionRequest.Callback> callbacks = new android.util.SparseArray<>();

        void request(String[] permissions, int requestCode, PermissionRequest.Callback callback) {
            callbacks.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionRequest.Callback callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
            if (callback == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            Result result = new Result(requestCode, permissions, grantResults);
            if (granted) {
                callback.onPermissionGranted(result);
            } else {
                callback.onPermissionDenied(result);
            }
        }
    }
}
