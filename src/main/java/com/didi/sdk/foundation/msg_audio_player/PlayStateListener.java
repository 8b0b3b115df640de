package com.didi.sdk.foundation.msg_audio_player;

/** Told when a message voice starts or stops playing. */
public interface PlayStateListener {
    void onStateChanged();
}
