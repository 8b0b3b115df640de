// Stand-in for the legacy HTTP client's upload stream: an input stream to send as a request body, with its length when known.
package com.squareup.okhttp.internal.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class OkInputStream extends FilterInputStream {
    private final long length;

    public OkInputStream(InputStream in, long length) {
        super(in);
        this.length = length;
    }

    /** Bytes the stream holds, or -1 when unknown. */
    public long length() {
        return length;
    }
}
