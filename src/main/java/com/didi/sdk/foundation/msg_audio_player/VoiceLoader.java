package com.didi.sdk.foundation.msg_audio_player;

/**
 * Loads a message voice through {@link AudioPlayer}: the cached bytes at once, else a download
 * that is cached in memory and handed on (on the main thread) unless the voice was stopped
 * meanwhile (download only).
 */
public final class VoiceLoader {

    private final AudioPlayer player;

    public VoiceLoader(VoiceLoadListener listener) {
        player = new AudioPlayer(listener);
    }

    public void load(String msgId, String voiceUrl, int priority, String extraInfo) {
        player.startPlay(msgId, voiceUrl, priority, extraInfo);
    }
}
