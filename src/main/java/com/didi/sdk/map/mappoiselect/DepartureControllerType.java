package com.didi.sdk.map.mappoiselect;

/** Which departure controller drives the pick-up map. */
public enum DepartureControllerType {
    DEPARTURE_V6
}
