package com.didi.sdk.foundation.msg_audio_player;

/** Gets the bytes of a message voice: from the announce cache, or once downloaded. */
public interface VoiceLoadListener {
    void onCacheHit(String voiceUrl, String msgId, byte[] data, int requestCode, String extraInfo);

    void onDownloaded(String voiceUrl, String msgId, byte[] data, int requestCode, String extraInfo);
}
