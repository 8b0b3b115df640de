package hc0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class InputSourceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A file source counts what peek, read and skip consume, and reset starts it over from the file. */
    @Test
    public void fileSourceTracksPositionAndResets() throws Exception {
        File f = tmp.newFile("blob");
        Files.write(f.toPath(), new byte[]{10, 20, 30, 40, 50});
        FileInputSource src = new FileInputSource(f);
        assertEquals(10, src.peek());
        byte[] two = new byte[2];
        assertEquals(2, src.read(two, 0, 2));
        assertArrayEquals(new byte[]{20, 30}, two);
        assertEquals(1, src.skip(1));
        assertEquals(4, src.position());
        assertEquals(1, src.available());

        src.reset();
        assertEquals(0, src.position());
        assertEquals(10, src.asInputStream().read());
        src.close();
    }

    /** End of stream doesn't lower the count; reset on a stream without mark support fails and keeps it. */
    @Test(expected = java.io.IOException.class)
    public void trackingStreamAtEnd() throws Exception {
        PositionTrackingInputStream in = new PositionTrackingInputStream(new java.io.FileInputStream(tmp.newFile("empty")));
        assertEquals(-1, in.read(new byte[4], 0, 4));
        assertEquals(0, in.position());
        in.reset();
    }

    /** A buffer source reads from its start; a sink writes little-endian and ensureCapacity starts over. */
    @Test
    public void bufferSourceAndSink() throws Exception {
        ByteBuffer buf = ByteBuffer.wrap(new byte[]{1, 2, 3});
        buf.position(2);
        ByteBufferInputSource src = new ByteBufferInputSource(buf);
        assertEquals(1, src.peek());
        assertEquals(2, src.available());
        src.skip(1);
        assertEquals(3, src.peek());
        src.reset();
        assertEquals(0, src.position());

        ByteBufferSink sink = new ByteBufferSink();
        sink.writeBytes(new byte[]{7, 8});
        sink.skip(1);
        sink.writeByte((byte) 9);
        assertEquals(4, sink.position());
        assertEquals(9, sink.toByteArray()[3]);
        sink.buffer.putShort((short) 0x0102);
        assertEquals(0x02, sink.toByteArray()[4]);
        sink.ensureCapacity(20000);
        assertEquals(0, sink.position());
        assertEquals(20000, sink.toByteArray().length);
    }
}
