// Stand-in for the foundation SDK's IO helper: closes a stream, ignoring failures.
package com.didichuxing.foundation.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
