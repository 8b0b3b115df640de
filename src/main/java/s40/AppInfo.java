package s40;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

public final class AppInfo {

    /**
     * Returns 0 for a null Context or when the package lookup fails. The failure's stack trace is
     * printed.
     */
    public static int getVersionCode(Context packageContext) {
        if (packageContext == null) {
            return 0;
        }
        int versionCode = 0;
        try {
            PackageManager pm = packageContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageContext.getPackageName(), 0);

            versionCode = pi.versionCode;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * The label is resolved from labelRes through the app's Resources. An app with no label
     * resource, or a label that is a plain string, leaves the result "".
     */
    public static String getAppLabel(Context context) {

        String applicationName = "";
        if (context == null) {
            return "";
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo at = pi.applicationInfo;
            int labelRes = at.labelRes;
            Resources resources = context.getResources();
            applicationName = resources.getString(labelRes);
        } catch (Throwable e) {
        }

        return applicationName;
    }

    public static String getSystemVersion() {
        String result = "";
        try {
            result = Build.VERSION.RELEASE;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the "issue" entry from the application's manifest meta-data. If the meta-data Bundle
     * is absent, the resulting exception is caught and "" is kept.
     */
    public static String getIssueMeta(Context context) {
        String result = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = appInfo.metaData;
            // Bundle.getString returns null when the key is absent, so this method can return null
            // as well as "".
            result = data.getString("issue");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getPackageNameOf(Context context) {
        String pkgName = "";
        if (context == null) {
            return "";
        }
        try {
            pkgName = context.getPackageName();

        } catch (Throwable t) {
        }
        return pkgName;
    }

    /**
     * The package name comes from ApplicationInfo, not getPackageName. A null Context or any
     * lookup failure gives "".
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        if (context == null) {
            return "";
        }
        try {

            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = appInfo.packageName;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(pkg, 0);
            // versionName may be null if the manifest sets none, so callers can receive null here.
            versionName = packInfo.versionName;
        } catch (Throwable t) {
        }

        return versionName;
    }


}
