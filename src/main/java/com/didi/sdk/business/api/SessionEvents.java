package com.didi.sdk.business.api;

/** Events of the driver session. */
public final class SessionEvents {

    private SessionEvents() {
    }

    /** Told when the session is cleared (sign-out or reset). */
    public interface OnSessionClearedListener {
        void onSessionCleared();
    }
}
