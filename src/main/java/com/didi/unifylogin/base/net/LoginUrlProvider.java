package com.didi.unifylogin.base.net;

import com.didi.unifylogin.base.api.BaseListenerContainer;

/**
 * Chooses endpoint URLs for the current login environment. The lone instance is created lazily
 * through the holder class.
 */
public class LoginUrlProvider {
    public static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean global;

    public static void setGlobal(boolean isGlobal) {
        global = isGlobal;
    }

    public static LoginUrlProvider getInstance() {
        return LoginUrlProviderHolder.getInstance();
    }

    public String getFourElementsUrl() {
        // Pre-release has no separate four-elements endpoint, so it shares the release URL with
        // the default.
        switch (getEnvironment()) {
            case DEBUG:
                return LoginNetConstants.DEBUG_FOUR_ELEMENTS_URL;
            case PRE_RELEASE:
            case RELEASE:
            default:
                return LoginNetConstants.RELEASE_FOUR_ELEMENTS_URL;
        }
    }

    /**
     * Without a registered net mode listener the environment is always RELEASE, so hosts that
     * never set one talk to production.
     */
    public final LoginEnvironment getEnvironment() {
        LoginNetModeListener listener = BaseListenerContainer.getNetModeListener();
        if (listener != null) {
            return listener.getEnvironment();
        }
        return LoginEnvironment.RELEASE;
    }

    public String getBaseUrl() {
        // Any environment not matched here, including one added later, falls through to the
        // release base URL.
        switch (getEnvironment()) {
            case DEBUG:
                return LoginNetConstants.DEBUG_BASE_URL;
            case PRE_RELEASE:
                return LoginNetConstants.PRE_RELEASE_BASE_URL;
            case RELEASE:
            default:
                return LoginNetConstants.RELEASE_BASE_URL;
        }
    }

    private LoginUrlProvider() {
    }

    /**
     * The instance is built only when this holder class is first touched, which the JVM makes
     * thread-safe without locking.
     */
    public static class LoginUrlProviderHolder {
        public final static LoginUrlProvider INSTANCE = new LoginUrlProvider();

        private LoginUrlProviderHolder() {
        }

        public static LoginUrlProvider getInstance() {
            return INSTANCE;
        }
    }

}
