package com.didi.map.sdk.assistant.business;

import voice.PlayListener;

/** A page's side of the voice assistant: who is asking, and what the page does on wake, denial and dialogue end. */
public interface VoiceUiListener {
    String getDriverId();

    String getOrderId();

    String getPageType();

    void onWakeUp(boolean isVoiceWake, PlayListener playListener);

    void onAudioForbiddenInCall(boolean isForbidden);

    void onAudioPermissionForbidden(boolean isForbidden);

    void onMultiTurnFinish();
}
