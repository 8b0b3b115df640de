package com.didi.sdk.business.api;

/** Foreground/background state of the app: 1 foreground, 2 background. */
public final class ForegroundState {

    public static final int FOREGROUND = AppHub.STATE_FOREGROUND;
    public static final int BACKGROUND = AppHub.STATE_BACKGROUND;

    private ForegroundState() {
    }

    public interface Listener {
        void onForegroundStateChanged(int state);
    }
}
