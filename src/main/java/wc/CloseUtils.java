package wc;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams without throwing. */
public final class CloseUtils {

    private CloseUtils() {
    }

    /** Null is ignored; a failure to close is dropped. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that won't close
        }
    }
}
