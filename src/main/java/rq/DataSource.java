package rq;

import java.io.IOException;

public interface DataSource {
    void close() throws IOException;
    long getSize() throws IOException;
    /**
     * Positional read: pos addresses the source, and offset and size address buffer.
     */
    int readAt(long pos, byte[] buffer, int offset, int size) throws IOException;
}
