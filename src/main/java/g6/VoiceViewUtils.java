package g6;

import android.view.View;

/** Shows or hides a voice panel's container. */
public final class VoiceViewUtils {

    private VoiceViewUtils() {
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
