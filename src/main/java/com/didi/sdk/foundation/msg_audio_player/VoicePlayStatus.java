package com.didi.sdk.foundation.msg_audio_player;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which message voices (message id and url) are playing now, across all rows. */
public final class VoicePlayStatus {

    private static final VoicePlayStatus INSTANCE = new VoicePlayStatus();

    private final Set<String> playing = Collections.synchronizedSet(new HashSet<>());

    private VoicePlayStatus() {
    }

    public static VoicePlayStatus getInstance() {
        return INSTANCE;
    }

    public String buildKey(String msgId, String voiceUrl) {
        return msgId + "|" + voiceUrl;
    }

    public boolean isPlaying(String key) {
        return playing.contains(key);
    }

    void setPlaying(String key, boolean isPlaying) {
        if (isPlaying) {
            playing.add(key);
        } else {
            playing.remove(key);
        }
    }
}
