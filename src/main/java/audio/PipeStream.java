package audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import common.Logger;
import common.PipeBuffer;

/**
 * Stream fed by an outside writer through a PipeBuffer of 32000 bytes instead of a microphone.
 */
public class PipeStream extends StreamBase {

    public final PipeBuffer buffer = new PipeBuffer(32000);

    public InputStream input;
    public OutputStream output;

    @Override
    public int start() {
        common.Logger.debug("OutsideRecord----->>>start");
        // The buffer is reset before new streams are taken, so data from an earlier session is not
        // read after a restart.
        buffer.reset();
        output = buffer.outputStream();
        input = buffer.inputStream();
        return 0;
    }

    @Override
    public void skip(int skip) {
        // Passes the count to the buffer's write, not to the input stream.
        buffer.write(skip);
    }

    @Override
    public void stop() {
        try {
            Logger.debug("OutsideRecord----->>>stop");
            // Output closes before input so the reader can see end of stream; calling stop before
            // start fails on null streams.
            output.close();
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int read(byte[] data, int start, int len) throws IOException {
        return input.read(data, start, len);
    }

    @Override
    public void write(byte[] data, int start, int len) throws IOException {
        output.write(data, start, len);
    }

    @Override
    public int read() throws IOException {
        throw new UnsupportedEncodingException("the method is no implements");
    }

    @Override
    public int read(byte[] data) throws IOException {
        return read(data, 0, data.length);
    }
}
