package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** A permission the app asks for, and the check/request calls made with it. */
public final class PermissionContract {

    private PermissionContract() {
    }

    /** What is asked: the manifest permissions, the text describing why, and how to ask. */
    public interface Permission {
        String[] getManifestPermissions();

        /** Whether tips, description and dialogs are handled around the answer (pre-handling). */
        boolean needPreHandle();

        String getDesc();

        /** A silent permission is asked even when earlier denials would skip the request. */
        boolean isSilent();
    }

    /** Hears the answer to a request. */
    public interface PermissionCallback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    /** Hears the answer to a check. */
    public interface PermissionResultCallback {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    public interface PermissionChecker {
        boolean checkPermission(FragmentActivity activity, Permission permission, boolean needPreHandle);

        void checkPermissionWithCallback(FragmentActivity activity, Permission permission, boolean needPreHandle,
                                         PermissionResultCallback callback);
    }

    public interface PermissionRequester {
        /** 0 when already granted, -1 otherwise (the answer then comes through the callback). */
        int requestPermission(FragmentActivity activity, Permission permission, PermissionCallback callback);
    }
}
