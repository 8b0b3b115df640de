package com.didi.map.sdk.assistant.state;

/** States of a voice-assistant session. */
public enum State {
    NONE,
    IDLE,
    BACKGROUND,
    PERMISSIONFORBIDDEN,
    INCALLSTATE,
    READYTOLISTEN,
    LISTENING,
    SENTTEXT,
    PROCESSINTENT,
    BROADCASTRESULT
}
