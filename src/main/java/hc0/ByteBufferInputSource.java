package hc0;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputSource implements InputSource {

  public final ByteBuffer buffer;

  public ByteBufferInputSource(ByteBuffer buffer) {
    this.buffer = buffer;
    // Reading always starts at zero, whatever position the caller's buffer had.
    buffer.position(0);
  }

  @Override
  public int available() throws IOException {
    return buffer.limit() - buffer.position();
  }

  @Override
  public void close() throws IOException {
    // no op
  }

  @Override
  public InputStream asInputStream() throws IOException {
    // The stream covers the whole backing array from index zero, ignoring the current position and
    // limit.
    return new ByteArrayInputStream(buffer.array());
  }

  @Override
  public int position() {
    return buffer.position();
  }

  @Override
  public byte peek() throws IOException {
    // Consumes the byte and advances position by one; it does not leave the position in place.
    return buffer.get();
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    buffer.get(b, off, len);
    // Returns len unconditionally; ByteBuffer.get throws BufferUnderflowException rather than
    // reading fewer bytes.
    return len;
  }

  @Override
  public void reset() throws IOException {
    buffer.position(0);
  }

  @Override
  public long skip(long n) throws IOException {
    // Position is narrowed to int; ByteBuffer.position throws if the result is negative or past
    // the limit.
    buffer.position((int) (buffer.position() + n));
    return n;
  }
}
