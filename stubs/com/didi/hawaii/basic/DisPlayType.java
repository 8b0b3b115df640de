// Stand-in for the map engine's display types: the status types of a safety info display.
package com.didi.hawaii.basic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DisPlayType {
    private DisPlayType() {
    }

    /** Marks an int that is one of the engine's display status types. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusType {
    }
}
