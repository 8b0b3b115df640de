package kh0;

import java.io.IOException;
import java.io.InputStream;

import audio.MicrophoneStream;
import audio.PipeStream;
import audio.StreamBase;

/**
 * The detector's audio, started at once: the microphone (the build's capture stream, 16 kHz), or
 * PCM that the caller feeds in (useMic false). Closing it stops the source.
 */
public class MicInputStream extends InputStream {

    private final StreamBase source;

    /** sampleRate and audioSource are the caller's wishes; the capture stream records 16 kHz mono. */
    public MicInputStream(int sampleRate, boolean useMic, int audioSource) throws IOException {
        source = useMic ? new MicrophoneStream() : new PipeStream();
        source.start();
    }

    public void feed(byte[] data) throws IOException {
        source.write(data, 0, data.length);
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public int read(byte[] data, int start, int len) throws IOException {
        return source.read(data, start, len);
    }

    @Override
    public void close() {
        source.stop();
    }
}
