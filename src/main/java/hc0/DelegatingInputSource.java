package hc0;

import java.io.IOException;
import java.io.InputStream;

/**
 * Forwards every call to a replaceable delegate, so subclasses can swap the underlying source.
 */
public class DelegatingInputSource implements InputSource {

  /**
   * Not final, so reset in subclasses can install a new delegate.
   */
  public InputSource delegate;

  public DelegatingInputSource(InputSource delegate) {
    this.delegate = delegate;
  }

  @Override
  public int available() throws IOException {
    return delegate.available();
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public InputStream asInputStream() throws IOException {
    // Resets first so the returned stream starts from the beginning.
    reset();
    return delegate.asInputStream();
  }

  @Override
  public int position() {
    return delegate.position();
  }

  @Override
  public byte peek() throws IOException {
    return delegate.peek();
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    return delegate.read(b, off, len);
  }

  @Override
  public void reset() throws IOException {
    delegate.reset();
  }

  @Override
  public long skip(long n) throws IOException {
    return delegate.skip(n);
  }
}
