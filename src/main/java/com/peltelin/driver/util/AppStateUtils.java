package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.List;

/**
 * App state utils.
 */
public final class AppStateUtils {

    /**
     * True only when a process whose name equals the package name reports IMPORTANCE_FOREGROUND;
     * other processes of the app are not matched, and a missing service or list gives false.
     */
    public static boolean isAppInForeground() {
        Context context = HHDriverApplication.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares only the top activity of the first running task against the full class name; an
     * empty name gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isActivityVisible(@NonNull String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        boolean visible = false;
        ActivityManager activityManager = (ActivityManager) HHDriverApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // An empty task list throws inside get(0); the catch below turns that into false after
            // logging.
            String className = activityManager != null ? activityManager.getRunningTasks(1).get(0).topActivity.getClassName() : null;
            visible = activityName.equals(className);
        } catch (Exception ignored) {
            AppLogger logger2 = AppLogger.l();
            logger2.d("isActivityVisible exception");
        }
        return visible;
    }

    /**
     * A null activity counts as finished, so callers can pass it through without their own null
     * check.
     */
    public static boolean isActivityFinished(Activity activity) {
        boolean result = false;
        if (activity == null) {
            result = true;
        } else if (activity.isFinishing()) {
            result = true;
        } else if (activity.isDestroyed()) {
            result = true;
        }
        return result;
    }

    /**
     * Changes the given Resources in place to scale 1.0 and returns the same object; null passes
     * through, and an update that throws leaves the scale as it was.
     */
    public static Resources resetFontScale(Resources resources) {
        if (resources != null) {
            try {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null && configuration.fontScale != 1.0f) {
                    configuration.fontScale = 1.0f;
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            } catch (Exception e) {
            }
        }
        return resources;
    }
}
