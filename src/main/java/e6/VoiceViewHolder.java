package e6;

import android.view.ViewGroup;

/** Holds a voice view and the container it is shown in. */
public interface VoiceViewHolder {
    ViewGroup getVoiceViewParent();
}
