package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.telephony.TelephonyManager;

/** Device memory facts and moving between the app and the system's own screens. */
public final class DeviceInfoHelper {

    /** Called once when one of the app's screens is resumed again. */
    public interface ResumeCallback {
        void onResume();
    }

    private DeviceInfoHelper() {
    }

    private static Context appContext() {
        try {
            return com.didi.sdk.tools.utils.ktx.AppContextKt.getAppContext();
        } catch (RuntimeException e) { // not initialised yet
            return null;
        }
    }

    /** Brings the app's task back to the front (as a launch from the home screen would). */
    public static void bringToFront() {
        Context context = appContext();
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    /** Opens the system dialer with no number. */
    public static void openDefaultContact(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) { // no dialer on the device
        }
    }

    /** Opens the dialer and calls back when the user comes back to one of the app's screens. */
    public static void bringToFrontWithCallback(Context context, final ResumeCallback callback) {
        if (context == null) {
            return;
        }
        final Application app = (Application) context.getApplicationContext();
        if (callback != null && app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    app.unregisterActivityLifecycleCallbacks(this);
                    callback.onResume();
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        openDefaultContact(context);
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
    }

    /** Memory used by this process (total PSS), in KB. */
    public static long getConsumeMemory() {
        return Debug.getPss();
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager am = (ActivityManager) SystemServiceUtil.getSystemService(appContext(), Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /** Memory available to apps, in bytes. */
    public static long getAvailMemory() {
        return memoryInfo().availMem;
    }

    /** Memory of the device, in bytes. */
    public static long getTotalMemory() {
        return memoryInfo().totalMem;
    }
}
