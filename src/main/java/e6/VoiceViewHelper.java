package e6;

import android.view.ViewGroup;
import android.view.ViewParent;

/** Takes a voice panel's container off the screen. */
public final class VoiceViewHelper {

    private VoiceViewHelper() {
    }

    public static void removeVoiceView(ViewGroup voiceViewParent) {
        if (voiceViewParent == null) {
            return;
        }
        g6.DisplayViewHelper.removeDisplayView(voiceViewParent);
        ViewParent outer = voiceViewParent.getParent();
        if (outer instanceof ViewGroup) {
            ((ViewGroup) outer).removeView(voiceViewParent);
        }
    }
}
