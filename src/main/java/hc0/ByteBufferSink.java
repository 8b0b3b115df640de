package hc0;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferSink implements ByteSink {

  public ByteBuffer buffer;

  public ByteBufferSink() {
    ensureCapacity(10240);
  }

  @Override
  public void writeByte(byte b) {
    buffer.put(b);
  }

  @Override
  public int position() {
    return buffer.position();
  }

  @Override
  public void writeBytes(byte[] buf) {
    buffer.put(buf);
  }

  @Override
  public void ensureCapacity(int size) {
    // Reallocates only when the requested size exceeds capacity; either way the buffer is cleared,
    // so earlier content is dropped and position returns to zero.
    if (buffer == null || size > buffer.capacity()) {
      buffer = ByteBuffer.allocate(size);
      // A fresh ByteBuffer defaults to big-endian, so the order must be set again after every
      // reallocation.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
    }
    buffer.clear();
  }

  @Override
  public void skip(int i) {
    buffer.position(i + position());
  }

  @Override
  public byte[] toByteArray() {
    // Returns the whole backing array, including unwritten bytes past position.
    return buffer.array();
  }

  @Override
  public void close() {}
}
