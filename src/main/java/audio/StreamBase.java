package audio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Common contract for audio sources: start opens the source, read pulls bytes, write pushes bytes
 * for sources that accept them.
 */
public abstract class StreamBase extends InputStream {

    public abstract int start() throws IOException;

    public abstract void skip(int skip);

    public abstract void stop();

    public abstract int read(byte[] data, int start, int len) throws IOException;

    public abstract void write(byte[] data, int start, int len) throws IOException;

    /** Volume level of the source, as AudioRecorder.setVolumeLevel gives it. */
    public volatile int level;

    public void setLevel(int level) {
        this.level = level;
    }

}
