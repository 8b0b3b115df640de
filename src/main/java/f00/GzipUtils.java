package f00;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static final int BUFFER_SIZE = 1024;

    /**
     * Inflates a complete gzip byte array; a stream without a valid gzip header fails in the
     * GZIPInputStream constructor and is rethrown unchanged.
     */
    public static byte[] decompress(byte[] data) throws Exception {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        byte[] result;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                // Reads at most BUFFER_SIZE bytes per pass; a read of -1 marks the end of the
                // inflated data, and anything else is appended.
                int read = gzipInputStream.read(buffer, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            // The result is copied out before any stream is closed, so a close failure cannot lose
            // it.
            result = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Throwable th) {
            // Each close is guarded and its own failure swallowed, so the original throwable is
            // the one that propagates.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignored) {
                }
            }
            // rethrow lets any throwable, checked or not, leave unchanged despite the declared
            // types.
            throw rethrow(th);
        }
        try {
            byteArrayOutputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            gzipInputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            byteArrayInputStream.close();
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Produces a full gzip stream in memory; an empty input still yields a valid gzip header and
     * trailer.
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        byte[] result;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = byteArrayInputStream.read(buffer, 0, BUFFER_SIZE);
                if (read == -1) {
                    break;
                }
                gzipOutputStream.write(buffer, 0, read);
            }
            gzipOutputStream.flush();
            // finish writes the trailer; without it the returned bytes would be a truncated gzip
            // stream.
            gzipOutputStream.finish();
            // Taken after finish so the snapshot includes the trailer.
            result = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Throwable th) {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable ignored) {
                    byteArrayInputStream.close();
                }
            }
            throw rethrow(th);
        }
        try {
            gzipOutputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            byteArrayOutputStream.close();
        } catch (Throwable ignored) {
        }
        try {
            byteArrayInputStream.close();
        } catch (Throwable ignored) {
            byteArrayInputStream.close();
        }
        return result;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
