package g6;

import android.view.ViewGroup;

import e6.VoiceView;

/** Removes the voice panels shown in a container. */
public final class DisplayViewHelper {

    private DisplayViewHelper() {
    }

    public static void removeDisplayView(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof VoiceView) {
                parent.removeViewAt(i);
            }
        }
    }
}
