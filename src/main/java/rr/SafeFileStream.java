package rr;

import androidx.annotation.RestrictTo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SafeFileStream extends OutputStream {
    public OutputStream buffer;
    public RetryBackoff backoff;
    public FileOutputStream fileStream;
    public File file;
    /**
     * False after any failed write or flush. Only reopen sets it back to true.
     */
    public boolean ok;

    public SafeFileStream(File file, boolean append) throws FileNotFoundException {
        this.file = file;
        this.fileStream = new FileOutputStream(file, append);
        this.buffer = new BufferedOutputStream(this.fileStream);
        this.ok = true;
    }

    /**
     * Called after every successful write or flush, ending any backoff.
     */
    public final void clearFailure() {
        if (this.backoff != null) {
            this.backoff = null;
        }
    }

    /**
     * An existing backoff is kept, so repeated failures share one instance instead of starting
     * over.
     */
    public void onFailure(IOException e) {
        this.ok = false;
        if (this.backoff == null) {
            this.backoff = new RetryBackoff();
        }
    }

    @Override
    public void flush() {
        OutputStream stream = this.buffer;
        if (stream != null) {
            try {
                stream.flush();
                clearFailure();
            } catch (IOException e) {
                onFailure(e);
            }
        }
    }

    public FileChannel getChannel() {
        if (this.buffer == null) {
            return null;
        }

        // fileStream is replaced on each reopen, so this channel belongs to the current file
        // handle.
        return this.fileStream.getChannel();
    }

    public OutputStream openAppend() throws IOException {
        this.fileStream = new FileOutputStream(this.file, true);
        return new BufferedOutputStream(this.fileStream);
    }

    /**
     * Close errors are ignored. Reopening appends, so earlier contents are kept. If opening fails,
     * ok stays false and buffer still holds the closed stream.
     */
    public void reopen() {
        try {
            close();
        } catch (IOException ex) {
        }
        try {
            this.buffer = openAppend();
            this.ok = true;
        } catch (IOException ex) {
        }
    }

    /**
     * Both checks are needed: after a reopen, ok is true while backoff lingers until the next
     * successful write.
     */
    public final boolean isBackingOff() {
        return this.backoff != null && !this.ok;
    }

    public String describe() {
        return "mFile [" + this.file + "]";
    }

    public File getFile() {
        return this.file;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        // After a failure, data is dropped until the backoff allows reopening the file
        if (isBackingOff()) {
            if (!this.backoff.isWaiting()) {
                // The write that triggers the reopen is still dropped; only later writes reach the
                // new stream.
                reopen();
            }
            return;
        }
        try {
            this.buffer.write(buffer, offset, count);
            clearFailure();
        } catch (IOException e) {
            onFailure(e);
        }
    }

    @Override
    public void close() throws IOException {
        OutputStream stream = this.buffer;
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public void write(int oneByte) {
        // Same drop-and-reopen rule as the array write.
        if (isBackingOff()) {
            if (!this.backoff.isWaiting()) {
                reopen();
            }
            return;
        }
        try {
            this.buffer.write(oneByte);
            clearFailure();
        } catch (IOException e) {
            onFailure(e);
        }
    }
}
