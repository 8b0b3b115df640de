package common;

import java.io.InputStream;
import java.io.OutputStream;

/** The ring buffer of {@link pg0.PipeBuffer} as the outside-fed audio stream uses it. */
public class PipeBuffer extends pg0.PipeBuffer {

    public PipeBuffer(int length) {
        super(length);
    }

    public OutputStream outputStream() {
        return getOutputStream();
    }

    public InputStream inputStream() {
        return getInputStream();
    }

    /**
     * Moves the read position back by count bytes (rounded down to a multiple of 4 bytes, as the
     * microphone stream's skip does), so that audio is read again; never before the oldest byte held.
     */
    public void write(int count) {
        synchronized (this) {
            int back = Math.max(count, 0) / 4 * 4;
            int oldest = Math.max(0, writePos - buffer.length);
            readIndex = Math.max(oldest, readIndex - back);
            lastReadPos = readIndex;
        }
    }
}
