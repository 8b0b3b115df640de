package com.didi.sdk.business.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * The application and the process it runs in, handed to the lifecycle modules.
 */
public class ProcessContext {

    public final Application application;

    /**
     * Name of this process; the main process is named after the package.
     */
    public final String processName;

    public ProcessContext(Application application) {
        this.application = application;
        this.processName = findProcessName(application);
    }

    public Application getApplication() {
        return application;
    }

    public boolean isMainProcess() {
        return application.getPackageName().equals(processName);
    }

    public static String findProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
