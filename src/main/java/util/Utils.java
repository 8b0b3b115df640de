package util;

import android.view.View;

/** View helpers of the map router. */
public final class Utils {
    private Utils() {
    }

    /** A view added without an id gets a generated one, so that lookups by id find it. */
    public static void applyDefaults(View view) {
        if (view != null && view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
    }
}
