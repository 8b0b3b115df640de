package com.didi.sdk.foundation.msg_audio_player;

/** Gets first refusal of a message voice's bytes; told when a voice can't be played. */
public interface PlayVoiceListener {
    /** True when it plays the voice itself. */
    boolean handleVoice(String voiceUrl, String msgId, byte[] data, int priority, String extInfo);

    void onPlayFailed();
}
