package pg0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class PipeBufferTest {

    /** Audio written to the pipe's output is read from its input in order; at close the input ends. */
    @Test
    public void bytesFlowFromOutputToInputUntilClose() throws Exception {
        PipeBuffer pipe = new PipeBuffer(8);
        OutputStream out = pipe.getOutputStream();
        InputStream in = pipe.getInputStream();
        byte[] read = new byte[8];

        out.write(new byte[] {1, 2, 3, 4, 5}, 0, 5);
        assertEquals(5, in.read(read, 0, 8));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, Arrays.copyOf(read, 5));
        assertEquals(0, in.read(read, 0, 8));

        out.write(new byte[] {6, 7, 8, 9}, 0, 4);
        assertEquals(4, in.read(read, 0, 8));
        assertArrayEquals(new byte[] {6, 7, 8, 9}, Arrays.copyOf(read, 4));

        out.close();
        out.write(new byte[] {10}, 0, 1);
        assertEquals(-1, in.read(read, 0, 8));
    }

    /** A reader that fell a whole buffer behind starts at the oldest byte still held. */
    @Test
    public void overwrittenBytesAreSkipped() throws Exception {
        PipeBuffer pipe = new PipeBuffer(4);
        pipe.getOutputStream().write(new byte[] {1, 2, 3, 4, 5, 6}, 0, 6);
        byte[] read = new byte[4];

        assertEquals(4, pipe.getInputStream().read(read, 0, 4));
        assertArrayEquals(new byte[] {3, 4, 5, 6}, read);
    }

    /** A write longer than the buffer, or one that laps a reader, leaves only the newest bytes to read. */
    @Test
    public void aLappedReaderGetsOnlyTheNewestBytes() throws Exception {
        PipeBuffer pipe = new PipeBuffer(4);
        OutputStream out = pipe.getOutputStream();
        InputStream in = pipe.getInputStream();
        byte[] read = new byte[8];

        out.write(new byte[] {1, 2, 3}, 0, 3);
        assertEquals(3, in.read(read, 0, 8));
        out.write(new byte[] {4, 5, 6, 7, 8, 9}, 0, 6);
        assertEquals(4, in.read(read, 0, 8));
        assertArrayEquals(new byte[] {6, 7, 8, 9}, Arrays.copyOf(read, 4));

        out.write(new byte[] {10, 11, 12, 13, 14, 15, 16, 17, 18, 19}, 0, 10);
        assertEquals(4, in.read(read, 0, 8));
        assertArrayEquals(new byte[] {16, 17, 18, 19}, Arrays.copyOf(read, 4));
    }

    /** Bytes keep flowing once the positions have run past the int range. */
    @Test
    public void bytesFlowPastTheIntRange() throws Exception {
        PipeBuffer pipe = new PipeBuffer(4);
        pipe.writePos = Integer.MAX_VALUE - 2;
        pipe.readIndex = pipe.writePos;
        pipe.lastReadPos = pipe.writePos;
        byte[] read = new byte[4];

        pipe.getOutputStream().write(new byte[] {1, 2, 3, 4}, 0, 4);
        assertEquals(4, pipe.getInputStream().read(read, 0, 4));
        assertArrayEquals(new byte[] {1, 2, 3, 4}, read);
        pipe.getOutputStream().write(new byte[] {5, 6}, 0, 2);
        assertEquals(2, pipe.getInputStream().read(read, 0, 4));
        assertArrayEquals(new byte[] {5, 6}, Arrays.copyOf(read, 2));
    }
}
