// Stand-in for the RPC framework's request body serializer.
package com.didichuxing.foundation.io;

import java.io.IOException;
import java.io.InputStream;

public interface Serializer<T> {
    InputStream serialize(T value) throws IOException;

    /** Content type of what serialize writes. */
    default String getContentType() {
        return "application/octet-stream";
    }
}
