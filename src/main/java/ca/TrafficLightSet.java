package ca;

/** The traffic lights of a route (the engine contract hands it on; no member is read). */
public class TrafficLightSet {
    /** One traffic light. */
    public static class Light {
    }
}
