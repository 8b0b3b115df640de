package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** Which process this is and whether the app is in the foreground. */
public final class ProcessState {

    private static final ProcessState INSTANCE = new ProcessState();

    private volatile Boolean mainProcess;

    private ProcessState() {
    }

    public static ProcessState getInstance() {
        return INSTANCE;
    }

    /** This is the app's main process (named after the package). */
    public boolean isMainProcess() {
        Boolean main = mainProcess;
        if (main == null) {
            Context context = AppHub.context();
            if (context == null) {
                return false;
            }
            Application app = (Application) context.getApplicationContext();
            main = new ProcessContext(app).isMainProcess();
            mainProcess = main;
        }
        return main;
    }

    public boolean isForeground() {
        return AppHub.isForeground();
    }
}
