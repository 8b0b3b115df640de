package audiofocus;

import android.media.AudioFocusRequest;

import androidx.annotation.RequiresApi;

/** Builders of audio focus requests (API 26+). */
public final class FocusRequestBuilders {

    private FocusRequestBuilders() {
    }

    /** A builder for the given focus gain (AudioManager.AUDIOFOCUS_GAIN, ..._TRANSIENT, ...). */
    @RequiresApi(26)
    public static AudioFocusRequest.Builder create(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
