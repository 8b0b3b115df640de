package com.didi.sdk.business.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Priorities of voice playback: a higher value interrupts a lower one. */
public final class VoicePriority {

    public static final int LOW = 0;
    public static final int NORMAL = 1;
    public static final int HIGH = 2;
    public static final int URGENT = 3;

    private VoicePriority() {
    }

    @IntDef({LOW, NORMAL, HIGH, URGENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }

    @IntDef({LOW, NORMAL, HIGH, URGENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }
}
