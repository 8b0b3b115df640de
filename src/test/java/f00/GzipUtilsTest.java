package f00;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.zip.ZipException;

public class GzipUtilsTest {

    /** Bytes longer than the 1 KB buffer and empty bytes survive a round trip; non-gzip input throws. */
    @Test
    public void roundTripAndBadInput() throws Exception {
        byte[] text = new String(new char[3000]).replace('\0', 'z').concat("end").getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(text, GzipUtils.decompress(GzipUtils.compress(text)));
        assertArrayEquals(new byte[0], GzipUtils.decompress(GzipUtils.compress(new byte[0])));
        try {
            GzipUtils.decompress("plain".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (ZipException expected) {
        }
    }
}
