package i30

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import kotlin.math.max

/**
 * Stream Utilities.
 */
object StreamUtils {
    val EMPTY_BYTES: ByteArray = ByteArray(0)

    const val DEFAULT_BUFFER_SIZE = 8192


    @Throws(IOException::class)
    fun readString(stream: InputStream): String {
        return readString(stream, stream.available(), "UTF-8")
    }


    @Throws(IOException::class)
    fun readString(stream: InputStream, approxStringLength: Int): String {
        return readString(stream, approxStringLength, "UTF-8")
    }


    /**
     * Very efficiently copy bytes from a input stream to an output stream.
     * Does not close or flush the output or input stream.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        copyStream(input, output, DEFAULT_BUFFER_SIZE)
    }


    /**
     * Reads an opened InputStream fully and returns the contents as a byte[].
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readBytes(input: InputStream, estimatedSize: Int): ByteArray {
        // A negative estimate would make ByteArrayOutputStream throw, so it is clamped to zero.
        // The buffer then grows as bytes arrive.
        val buffer =
            ExposedByteArrayOutputStream(max(0, estimatedSize))
        copyStream(input, buffer)
        return buffer.toByteArray()
    }


    /**
     * Reads an opened InputStream fully and returns the contents as a byte[].
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readBytes(stream: InputStream): ByteArray {
        // available() is only a hint about bytes readable without blocking and may be zero. It
        // seeds the capacity and never limits how much is read.
        return readBytes(stream, stream.available())
    }


    /**
     * Flush and close an output stream, ignoring any IO exceptions.
     */
    fun flushAndClose(outStream: OutputStream?) {
        if (outStream != null) {
            // flush and close are tried separately, so a failed flush still lets close run.
            try {
                outStream.flush()
            } catch (e: IOException) {
                // ignore
            }
            try {
                outStream.close()
            } catch (e: IOException) {
                // ignore
            }
        }
    }


    /**
     * Close a closeable, ignoring any exceptions.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (ignored: Exception) {
            }
        }
    }


    /**
     * Very efficiently copy bytes from a input stream to an output stream with the provided buffer size.
     * Does not close or flush the output or input stream.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int) {
        val buffer = ByteArray(bufferSize)
        var read: Int
        // A read of zero bytes is written as a no-op and the loop continues. Only -1 ends the
        // copy.
        while (input.read(buffer).also { read = it } != -1) {
            output.write(buffer, 0, read)
        }
    }


    /**
     * Read a String from an input stream, using the approximate length as initial capacity
     * and as buffer size when it is positive.
     * Does not close input stream.
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun readString(input: InputStream, approxStringLength: Int, charsetName: String): String {
        val buffer = ExposedByteArrayOutputStream(max(0, approxStringLength))
        // A positive approximate length also sets the read chunk size, so a large estimate
        // allocates a second array of that size. When the estimate is zero or negative, 8192 bytes
        // are read at a time.
        copyStream(
            input,
            buffer,
            if (approxStringLength <= 0) DEFAULT_BUFFER_SIZE else approxStringLength
        )

        // Only the first size() bytes of the exposed array hold data, so the String is built from
        // that range without an extra copy of the buffer.
        return String(
            buffer.buffer(), 0, buffer.size(),
            Charset.forName(charsetName)
        )
    }


    /**
     * A class to make a writing buffer quicker/easier to access.
     *
     * @see ByteArrayOutputStream
     */
    class ExposedByteArrayOutputStream(initialSize: Int) :
        ByteArrayOutputStream(initialSize) {

        fun buffer(): ByteArray {
            return buf
        }

        @Synchronized
        override fun toByteArray(): ByteArray {
            // When the buffer is exactly full, the internal array itself is returned without
            // copying, so the caller shares it with this stream. Later writes into a grown buffer
            // do not affect it, but a reset followed by writes would overwrite it.
            return if (count == buf.size) buf else super.toByteArray()
        }
    }


    /**
     * Writes one input stream to another.
     *
     * @param input  The input stream to read from.
     * @param output The output stream to write to.
     * @param buffer The buffer to be used while copying data; a default-sized one is used when null.
     *
     * @throws IOException if reading or writing fails.
     */
    @Throws(IOException::class)
    fun dataSource(
        input: InputStream, output: OutputStream,
        buffer: ByteArray?
    ) {
        if (buffer == null) {
            copyStream(input, output)
        } else {
            var read: Int
            // The caller's buffer must have a nonzero length, or read returns 0 forever on an open
            // stream.
            while (input.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
            }
        }
    }
}
