package com.didi.sdk.business.api;

/** Whether the app has a started activity: {@link #FOREGROUND} or {@link #BACKGROUND}. */
public final class ForegroundState {

    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;

    private ForegroundState() {
    }

    /** Told when the app goes to the foreground or the background. */
    public interface Listener {
        void onForegroundStateChanged(int state);
    }
}
