// Stand-in for the logging SDK's native library check: the mmap native library is not shipped here.
package com.didi.sdk.logging;

public final class NativeSupport {
    private NativeSupport() {
    }

    public static boolean isAvailable() {
        return false;
    }
}
