package com.didi.hawiinav.light;

public abstract class LightStateHolder {

    public LightCallbacks.Listener listener = null;

    public int state = 0;

    public void notifyListener(int id, LightMessages.Message event) {

        // Events are silently dropped until a listener is set.
        if (listener == null) {
            return;
        }
        listener.onLightEvent(id, event);
    }

    /**
     * Only states 1 and 2 count as active; the default state 0 does not.
     */
    public final boolean isActiveState() {
        return 1 == state || 2 == state;
    }

    public void setListener(LightCallbacks.Listener listener) {
        this.listener = listener;
    }
}
