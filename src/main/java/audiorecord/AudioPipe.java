package audiorecord;

import audioutil.PipeBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shared pipe: PCM data written on one side can be read back from the other.
 */
public class AudioPipe {

    /**
     * Holds up to 32000 bytes; data written through output is read back through input.
     */
    public final PipeBuffer buffer;

    public InputStream input;

    public OutputStream output;

    /**
     * The holder class delays creating the shared pipe until getInstance is first called.
     */
    public static final class InstanceHolder {
        public static AudioPipe instance = new AudioPipe();
    }

    public static AudioPipe getInstance() {
        return InstanceHolder.instance;
    }

    public AudioPipe() {
        this.buffer = new PipeBuffer(32000);
    }

    public OutputStream createOutputStream() {
        return this.buffer.getOutputStream();
    }

    /**
     * input is only set by start, so reading before start fails on a null stream.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.input.read(buffer, offset, length);
    }

    public InputStream createInputStream() {
        return this.buffer.getInputStream();
    }

    /**
     * Clears stale data before opening fresh streams, so a new session never reads the last one's
     * audio.
     */
    public void start() {
        this.buffer.clear();
        this.output = createOutputStream();
        this.input = createInputStream();
    }

    /**
     * Closes output first, then input; the pipe must be started before it can be closed.
     */
    public void close() throws IOException {
        this.output.close();
        this.input.close();
    }

    /**
     * output is only set by start, so writing before start fails on a null stream.
     */
    public void write(byte[] buffer, int offset, int length) throws IOException {
        this.output.write(buffer, offset, length);
    }

    /**
     * Drops buffered data but keeps the current streams open.
     */
    public void reset() {
        this.buffer.clear();
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }
}
