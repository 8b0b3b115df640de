package com.didi.map.sdk.assistant.business;

/** Told when a voice assistant text or sound has finished playing. */
public interface PlayCallback {
    void onPlayComplete();
}
