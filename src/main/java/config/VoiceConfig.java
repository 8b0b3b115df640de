package config;

import com.didichuxing.apollo.sdk.Apollo;

/** Switches of the voice assistant's speech engine (voice.DidiVoiceController). */
public final class VoiceConfig {

    private VoiceConfig() {
    }

    /** The engine is configured with the alternate product id when the remote switch allows it. */
    public static boolean useAlternatePid() {
        return Apollo.getToggle("voice_assistant_alternate_pid").allow();
    }
}
