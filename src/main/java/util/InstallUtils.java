package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded package to the system installer. */
public final class InstallUtils {
    private static final String TAG = "UpgradeSDK_Install";

    private InstallUtils() {
    }

    /** The authority of the app's file provider (declared in the manifest). */
    public static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Opens the installer for the package at apkPath (shared through the app's file provider).
     * False when there is no such file, it can't be shared or nothing can install it.
     */
    public static boolean installApk(Context context, String apkPath) {
        if (context == null || apkPath == null) {
            return false;
        }
        File apk = new File(apkPath);
        if (!apk.isFile()) {
            Log.w(TAG, "no package at " + apkPath);
            return false;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, authority(context), apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Log.w(TAG, "cannot install " + apkPath, e);
            return false;
        }
    }
}
