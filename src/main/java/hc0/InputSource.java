package hc0;

import java.io.IOException;
import java.io.InputStream;

/**
 * Readable byte source that reports how far it has read and can restart from the beginning.
 */
public interface InputSource {

  InputStream asInputStream() throws IOException;

  int position();

  byte peek() throws IOException;

  int read(byte[] b, int off, int len) throws IOException;

  void reset() throws IOException;

  long skip(long n) throws IOException;

  int available() throws IOException;

  void close() throws IOException;
}
