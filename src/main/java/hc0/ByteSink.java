package hc0;

import java.io.IOException;

/**
 * Sink of single bytes and byte arrays with a movable write position.
 */
public interface ByteSink {

  void writeByte(byte b);

  int position();

  void writeBytes(byte[] buf);

  void ensureCapacity(int size);

  void skip(int i);

  byte[] toByteArray();

  void close() throws IOException;
}
