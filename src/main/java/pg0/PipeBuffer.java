package pg0;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 环形缓冲区：通过输出流写入的数据可以从输入流中读出
 */
public class PipeBuffer {

    public byte[] buffer;
    public InputStream inputStream;
    public volatile boolean closed;
    public volatile int readIndex;
    public volatile int writePos;

    public volatile int lastReadPos;

    public OutputStream outputStream;

    public PipeBuffer(int length) {
        buffer = new byte[length];
    }

    /**
     * Zeroes the data and all positions so the same array can be reused.
     */
    public void reset() {
        Arrays.fill(buffer, (byte) 0);
        writePos = 0;
        lastReadPos = 0;
        readIndex = 0;
        closed = false;
    }

    /**
     * Drops the cached streams, so the next get call makes new ones bound to this buffer.
     */
    public void release() {
        outputStream = null;
        inputStream = null;
    }

    public static boolean setClosed(PipeBuffer pipeBuffer, boolean closed) {
        pipeBuffer.closed = closed;
        return closed;
    }

    public static boolean isClosed(PipeBuffer pipeBuffer) {
        return pipeBuffer.closed;
    }

    public static void writeFrom(PipeBuffer pipeBuffer, byte[] src, int off, int len) {
        pipeBuffer.write(src, off, len);
    }

    public static int readFrom(PipeBuffer pipeBuffer, byte[] dst, int off, int len) {
        return pipeBuffer.readBytes(dst, off, len);
    }

    /**
     * Copies in at most two pieces: the part up to the array end, then the wrap-around part from
     * index 0. Older unread bytes are overwritten, never blocked on.
     */
    public final void write(byte[] src, int off, int len) {
        synchronized (this) {
            if (len > this.buffer.length) {
                off += len - this.buffer.length;
                len = this.buffer.length;
            }
            // 防止写入位置溢出，将位置折回缓冲区范围内
            if (this.writePos > Integer.MAX_VALUE - len) {
                int shift = this.writePos - this.buffer.length - this.writePos % this.buffer.length;
                this.writePos -= shift;
                this.readIndex = Math.max(this.readIndex - shift, 0);
                this.lastReadPos = Math.max(this.lastReadPos - shift, 0);
            }
            int lenAfterPosition = Math.min(len, this.buffer.length - this.writePos % this.buffer.length);
            int lenBeforePosition = len - lenAfterPosition;
            if (lenAfterPosition > 0) {
                System.arraycopy(src, off, this.buffer, this.writePos % this.buffer.length, lenAfterPosition);
                this.writePos += lenAfterPosition;
            }

            if (lenBeforePosition > 0) {
                System.arraycopy(src, off + lenAfterPosition, this.buffer, 0, lenBeforePosition);
                this.writePos += lenBeforePosition;
            }

        }
    }

    public InputStream getInputStream() {
        synchronized (this) {
            if (this.inputStream == null) {
                this.inputStream = new InputStream() {
                    @Override
                    public int read() throws IOException {
                        // Only the array form of read is supported.
                        throw new UnsupportedOperationException();
                    }

                    @Override
                    public int read(byte[] buffer, int offset, int length) throws IOException {
                        int ret = readFrom(PipeBuffer.this, buffer, offset, length);
                        // Gives -1 (end of stream) only when the pipe is closed and no bytes came
                        // back. An open pipe with no data returns 0 rather than blocking.
                        return isClosed(PipeBuffer.this) ? ret != 0 ? ret : -1 : ret;
                    }
                };
            }
            return this.inputStream;
        }
    }


    public final int readBytes(byte[] src, int off, int len) {
        int ret = 0;
        synchronized (this) {
            // 缓冲区已被覆盖过一轮时，从最早仍有效的数据开始读
            if (this.writePos - this.readIndex > this.buffer.length) {
                this.readIndex = this.writePos - this.buffer.length;
                this.lastReadPos = this.readIndex;
            }

            // If lastReadPos exceeds writePos, such a read returns 0.
            if (this.writePos < this.lastReadPos) {
                return 0;
            } else {
                int index;
                // Copies at most len bytes, limited to what was written since the last read.
                for (index = Math.min(len, this.writePos - this.lastReadPos); ret < index; ++ret) {
                    src[off + ret] = this.buffer[this.readIndex++ % this.buffer.length];
                }
                this.lastReadPos = this.readIndex;
                return ret > 0 ? ret : 0;
            }
        }
    }

    public OutputStream getOutputStream() {
        synchronized (this) {
            if (this.outputStream == null) {
                this.outputStream = new OutputStream() {
                    public void close() throws IOException {
                        super.close();
                        PipeBuffer.setClosed(PipeBuffer.this, true);
                    }


                    public void write(int oneByte) throws IOException {
                        throw new UnsupportedOperationException();
                    }

                    public void write(byte[] buffer, int offset, int count) {
                        // Writes after close are silently dropped.
                        if (isClosed(PipeBuffer.this)) {
                            return;
                        }
                        writeFrom(PipeBuffer.this, buffer, offset, count);
                    }
                };
            }

            return this.outputStream;
        }
    }
}
