package kz;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class IoUtils {
    public static final int EOF = -1;

    public static final int BUFFER_SIZE = 4 * 1024;

    /**
     * Returns EOF (-1) when more than Integer.MAX_VALUE bytes were copied, so -1 can mean either
     * an empty-overflow case or a real count; the stream is still fully copied.
     */
    public static int copyAsInt(InputStream input, OutputStream output) throws IOException {
        long count = copy(input, output);
        if (count > Integer.MAX_VALUE) {
            return EOF;
        }
        return (int) count;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Deprecated
    public static String readAsString(InputStream inputStream) throws IOException {
        return readToString(inputStream, Charset.defaultCharset());
    }


    /**
     * Streams are neither flushed nor closed; callers own them.
     */
    public static long copy(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long count = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static String readToString(InputStream input, Charset charset) throws IOException {
        StringBuilder strBuf = new StringBuilder();
        // A null charset falls back to the platform default.
        Reader in = new InputStreamReader(input, charset != null ? charset : Charset.defaultCharset());
        char[] buffer = new char[BUFFER_SIZE];
        int bytesRead;
        // The count is in chars, not bytes, despite the variable name.
        while (EOF != (bytesRead = in.read(buffer))) {
            strBuf.append(buffer, 0, bytesRead);
        }
        return strBuf.toString();
    }

    /**
     * The caller's buffer size sets the chunk size; a zero-length buffer makes read return 0 and
     * the loop never ends.
     */
    public static long copyWithBuffer(
            InputStream input,
            OutputStream output,
            byte[] buffer)
            throws IOException {
        long count = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }


}
