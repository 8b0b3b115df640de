// Stand-in for the trace SDK's utilities: the prefix of its log file names, from the app and process.
package com.telvevan.common.tracesdk;

import android.app.Application;
import android.content.Context;

public final class TraceSdkUtils {

    private TraceSdkUtils() {
    }

    /** The package name, with the process's own suffix ("pkg_remote") outside the main process. */
    public static String getFileNamePrefix(Context context) {
        String pkg = context.getPackageName();
        String process = Application.getProcessName();
        if (process == null || process.equals(pkg)) {
            return pkg;
        }
        return pkg + "_" + (process.startsWith(pkg + ":") ? process.substring(pkg.length() + 1) : process)
                .replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
