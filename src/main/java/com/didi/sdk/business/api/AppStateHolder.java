package com.didi.sdk.business.api;

/** Whether the app has no started activity. */
public final class AppStateHolder {

    private static final AppStateHolder INSTANCE = new AppStateHolder();

    private AppStateHolder() {
    }

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isInBackground() {
        return !AppHub.isForeground();
    }
}
