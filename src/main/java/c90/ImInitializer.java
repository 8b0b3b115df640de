package c90;

import android.app.Application;
import android.content.Context;

/**
 * Start-up of the in-app messaging: keeps the application context that the chat pages and
 * message requests use. The message center itself is not in the build.
 */
public final class ImInitializer {

    private static volatile Context appContext;

    private ImInitializer() {
    }

    public static void init(Application app) {
        appContext = app.getApplicationContext();
    }

    /** The application context, null before init. */
    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
