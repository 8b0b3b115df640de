package i6;

import android.media.AudioFocusRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Builders of system audio-focus requests for an AudioManager gain type. */
public final class AudioFocusRequestFactory {

    private AudioFocusRequestFactory() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static AudioFocusRequest.Builder newBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
