package com.didichuxing.apollo.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Toggle payloads are gzip-compressed for the wire and read back as text.
 */
public class GzipUtilTest {

    @Test
    public void compressedPayloadReadsBackAndOtherBytesAreRefused() throws Exception {
        String payload = "{\"toggles\":[{\"name\":\"nav_voice\",\"allow\":1}],\"note\":\"开关\"}";
        byte[] packed = GzipUtil.compress(payload.getBytes(StandardCharsets.UTF_8));
        assertEquals((byte) 0x1f, packed[0]);
        assertEquals((byte) 0x8b, packed[1]);
        assertEquals(payload, GzipUtil.decompress(new ByteArrayInputStream(packed)));

        assertTrue(GzipUtil.decompress(new ByteArrayInputStream(GzipUtil.compress(new byte[0]))).isEmpty());
        try {
            GzipUtil.decompress(new ByteArrayInputStream(payload.getBytes(StandardCharsets.UTF_8)));
            fail("plain text is not gzip");
        } catch (java.util.zip.ZipException expected) {
            // refused
        }
    }
}
