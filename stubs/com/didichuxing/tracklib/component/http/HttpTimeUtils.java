// Stand-in for the security tracker SDK's server clock; with no gateway here it is the device's clock.
package com.didichuxing.tracklib.component.http;

public final class HttpTimeUtils {
    private HttpTimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
