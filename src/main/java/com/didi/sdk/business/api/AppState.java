package com.didi.sdk.business.api;

/** Foreground state of the app. */
public final class AppState {

    private AppState() {
    }

    public static final class Foreground {

        private Foreground() {
        }

        public static boolean isForeground() {
            return AppHub.isForeground();
        }

        public interface ForegroundListener {
            void onForegroundChanged(boolean foreground);
        }
    }
}
