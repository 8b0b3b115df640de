package com.didi.map.sdk.assistant.business;

/** Told when a voice assistant reply has been played. */
public interface TextListener extends PlayCallback {
    void onTextPlayed();

    @Override
    default void onPlayComplete() {
        onTextPlayed();
    }
}
