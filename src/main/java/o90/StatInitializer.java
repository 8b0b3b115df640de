package o90;

import android.app.Application;

import n90.OmegaInitializer;

/**
 * Start-up of event tracking.
 */
public final class StatInitializer {

    private StatInitializer() {
    }

    public static void init(Application app) {
        OmegaInitializer.initialize(app);
    }
}
