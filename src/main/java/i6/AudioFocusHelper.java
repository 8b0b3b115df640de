package i6;

import android.media.AudioFocusRequest;

public final class AudioFocusHelper {

    /**
     * Returns a fresh builder for the given focus gain; the caller sets the remaining fields and
     * builds.
     */
    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new
                AudioFocusRequest.Builder(focusGain);
    }
}
