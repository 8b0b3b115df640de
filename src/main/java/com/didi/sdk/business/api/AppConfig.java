package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** App-wide settings: language, pay access key, clock, and session-cleared listeners. */
public final class AppConfig {

    /** The app's clock. */
    public static final class Timer {
        /** Now, in seconds since the epoch. */
        public long getNow() {
            return System.currentTimeMillis() / 1000L;
        }
    }

    private static final AppConfig INSTANCE = new AppConfig();

    private final Timer timer = new Timer();
    private final Map<SessionEvents.OnSessionClearedListener, DriverSession.Observer> observers = new ConcurrentHashMap<>();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return LocaleInfo.getInstance().getLanguage();
    }

    /** The pay access key id: the app id of the registered {@link AppInfo}. */
    public String getAccessKeyId() {
        return AppInfo.getInstance().getAppId();
    }

    public Timer getTimer() {
        return timer;
    }

    /** The listener is told when the session is cleared by a sign-out or reset. */
    public void addListener(final SessionEvents.OnSessionClearedListener listener) {
        if (listener == null || observers.containsKey(listener)) {
            return;
        }
        DriverSession.Observer observer = new DriverSession.Observer() {
            @Override
            public void onLoginStateChanged(boolean login) {
                if (!login) {
                    listener.onSessionCleared();
                }
            }

            @Override
            public void onReset() {
                listener.onSessionCleared();
            }
        };
        if (observers.putIfAbsent(listener, observer) == null) {
            DriverSession.getInstance().addObserver(observer);
        }
    }
}
