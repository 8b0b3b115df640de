// Stand-in for the map engine's async image fetch: only its callback type, which bubble loaders are handed.
package com.didi.hawaii.utils;

public final class AsyncNetUtils {
    private AsyncNetUtils() {
    }

    /** Told when an image fetched for a bubble arrives (no member is called in the app). */
    public interface Callback {
    }
}
