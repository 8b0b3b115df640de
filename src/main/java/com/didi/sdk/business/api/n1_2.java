package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * Toggle access under the names its Kotlin callers use: the current state of a named toggle, and
 * an observer told again on each change of the toggle store.
 */
public final class n1_2 {
    private static final n1_2 INSTANCE = new n1_2();

    private n1_2() {
    }

    public static n1_2 hundredsixtyninelzbzc() {
        return INSTANCE;
    }

    public interface Observer {
        void onChange(p1_2.hundredsixtyninepjvdafsd_2 toggle);
    }

    public p1_2.hundredsixtyninepjvdafsd_2 hundredsixtyninesrujz(final String name, final Observer observer) {
        if (observer != null) {
            Apollo.addToggleStateChangeListener(() -> observer.onChange(p1_2.of(Apollo.getToggle(name))));
        }
        return p1_2.of(Apollo.getToggle(name));
    }
}
