package prefetch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Passes a stream through while keeping a copy; tells the listener once, at its end or on a read error. */
public class RecordingInputStream extends InputStream {
    public interface Listener {
        void onComplete(boolean success, ByteArrayOutputStream outputStream);
    }

    private final InputStream in;
    private final ByteArrayOutputStream copy = new ByteArrayOutputStream();
    private Listener listener;
    private boolean done;

    public RecordingInputStream(InputStream in) {
        this.in = in;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        if (in == null) {
            complete(false);
            return -1;
        }
        int b;
        try {
            b = in.read();
        } catch (IOException e) {
            complete(false);
            throw e;
        }
        if (b < 0) {
            complete(true);
        } else {
            copy.write(b);
        }
        return b;
    }

    private void complete(boolean success) {
        if (!done) {
            done = true;
            if (listener != null) {
                listener.onComplete(success, copy);
            }
        }
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
        }
    }
}
