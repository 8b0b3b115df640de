// Stand-in for the analytics SDK's feedback floating-view state: the dynamic menu items the floating button offers.
package com.didichuxing.omega.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

public final class FloatingViewState {
    private static final FloatingViewState INSTANCE = new FloatingViewState();

    private final List<String> dynamicMenuItems = new ArrayList<>();

    private FloatingViewState() {
    }

    public static FloatingViewState getInstance() {
        return INSTANCE;
    }

    public synchronized void clearDynamicMenuItem() {
        dynamicMenuItems.clear();
    }

    synchronized void addDynamicMenuItem(String item) {
        dynamicMenuItems.add(item);
    }

    public synchronized List<String> getDynamicMenuItems() {
        return new ArrayList<>(dynamicMenuItems);
    }
}
