// Stand-in for the navigation engine's car-engine event types; j3.CarEventListener receives its Event (no member is read).
package com.didi.hawiinav.core.engine.car;

public final class CarEngineEvents {
    private CarEngineEvents() {
    }

    /** One event raised by the car engine. */
    public static class Event {
    }
}
