package hc0;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File-backed source whose reset reopens the file instead of relying on mark support.
 */
public class FileInputSource extends DelegatingInputSource {

  public final File file;

  public FileInputSource(File in) throws IOException {
    super(new PositionTrackingInputStream(new FileInputStream(in)));
    this.file = in;
  }

  @Override
  public void reset() throws IOException {
    // The old stream must be closed before replacing it, or its file handle stays open.
    delegate.close();
    // Reopen the file to start reading from the beginning again
    delegate = new PositionTrackingInputStream(new FileInputStream(file));
  }
}
