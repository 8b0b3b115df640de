package hc0;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts bytes consumed through peek, read and skip so position can be reported.
 */
public class PositionTrackingInputStream extends FilterInputStream implements InputSource {

  public int position;

  public PositionTrackingInputStream(InputStream is) {
    super(is);
    // Calling reset on a stream without mark support throws IOException, which is ignored.
    try {
      is.reset();
    } catch (IOException e) {
      // mark not supported
    }
  }

  @Override
  public InputStream asInputStream() throws IOException {
    return this;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public byte peek() throws IOException {
    // At end of stream read returns -1, which casts to byte -1, yet position still grows by one.
    byte b = (byte) read();
    position++;
    return b;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    int bytesRead = super.read(b, off, len);
    // Clamping to zero keeps the -1 end-of-stream result from lowering the count.
    position += Math.max(0, bytesRead);
    return bytesRead;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // The count is zeroed only after the stream reset succeeds.
    this.position = 0;
  }

  @Override
  public long skip(long n) throws IOException {
    long skipped = super.skip(n);
    position += skipped;
    return skipped;
  }
}
