// Stand-in for the security tracker SDK's tracker: it runs in the app's context.
package com.didichuxing.tracklib;

import android.content.Context;

public class SecurityTracker {
    private static final SecurityTracker INSTANCE = new SecurityTracker();

    public static SecurityTracker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return com.peltelin.driver.app.HHDriverApplication.getInstance();
    }
}
