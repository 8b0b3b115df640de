package e1;

import android.app.Application;

/**
 * Keeps the application for the router helpers (b1.RouterHelper).
 */
public final class ApplicationHolder {

    private static volatile Application application;

    private ApplicationHolder() {
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
