package com.didi.sdk.foundation.location;

/**
 * Empty final class with no members; only its name is available to callers.
 */
public final class LocationStub {

}
