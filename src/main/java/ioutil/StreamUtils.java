package ioutil;

import java.io.IOException;
import java.io.InputStream;

/** Stream helpers of the speech code. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Reads until len bytes are in buffer[off, off+len) or the stream ends; returns how many were
     * read (less than len only at the end of the stream).
     */
    public static int read(InputStream in, byte[] buffer, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int n = in.read(buffer, off + total, len - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    /** As {@link #read}, for readers that go on after a failed read: an I/O error reads nothing. */
    public static int readFully(InputStream in, byte[] buffer, int off, int len) {
        try {
            return read(in, buffer, off, len);
        } catch (IOException e) {
            return 0;
        }
    }
}
