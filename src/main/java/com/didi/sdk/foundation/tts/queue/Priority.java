package com.didi.sdk.foundation.tts.queue;

/**
 * Priority of a speech task; the level is the service's priority value (TtsService.PriorityLevel)
 * and the column of TaskPool's priority table. INVALID tasks are never queued.
 */
public enum Priority {
    INVALID(-1),
    MANUAL(0),
    PUSH_MSG(1),
    NAVI(2),
    ORDER(3),
    PUSH_MSG_HP(4);

    private final int level;

    Priority(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
