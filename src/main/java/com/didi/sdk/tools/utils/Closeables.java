package com.didi.sdk.tools.utils;

import java.io.Closeable;
import java.io.IOException;

/** Closing without throwing. */
public final class Closeables {

    private Closeables() {
    }

    /** Closes the closeable (null is skipped), swallowing IOException; returns null so a caller can clear its reference. */
    public static Closeable closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // quiet by contract
            }
        }
        return null;
    }
}
