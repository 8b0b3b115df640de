// Stand-in for the RPC framework's stream helpers (same as StreamUtil).
package com.didichuxing.foundation.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return StreamUtil.copy(in, out);
    }

    public static void closeQuietly(Closeable c) {
        StreamUtil.closeQuietly(c);
    }
}
