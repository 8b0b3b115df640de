package com.didi.sdk.foundation.location;

/**
 * Declares no members and cannot be extended.
 */
public final class LocationFlags {
}
