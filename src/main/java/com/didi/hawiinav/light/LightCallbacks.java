package com.didi.hawiinav.light;

/** Who hears the traffic lights. */
public final class LightCallbacks {
    private LightCallbacks() {
    }

    /** Hears each message of the light with this id. */
    public interface Listener {
        void onLightEvent(int id, LightMessages.Message event);
    }
}
