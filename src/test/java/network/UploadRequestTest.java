package network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.File;

/** An upload request has exactly one source, and its file name and request param are mandatory. */
public class UploadRequestTest {

    @Test
    public void eachRequestHasExactlyOneSource() {
        UploadRequest.Builder b = new UploadRequest.Builder().fileName("a.jpg").requestParam("p").type(2).contentKey("img");
        UploadRequest bytes = b.content(new byte[]{1, 2});
        UploadRequest file = b.file(new File("/tmp/a.jpg"));

        assertArrayEquals(new byte[]{1, 2}, bytes.getContent());
        assertNull(bytes.getStream());
        assertEquals("/tmp/a.jpg", file.getFilePath());
        assertNull(file.getContent());
        assertEquals("img", file.getContentKey());
        assertEquals(2, file.getType());
    }

    @Test
    public void missingNameParamOrSourceThrows() {
        assertThrows(NullPointerException.class, () -> new UploadRequest.Builder().requestParam("p").content(new byte[0]));
        assertThrows(NullPointerException.class, () -> new UploadRequest.Builder().fileName("a").content(new byte[0]));
        assertThrows(NullPointerException.class, () -> new UploadRequest.Builder().fileName("a").requestParam("p").file(null));
        assertThrows(NullPointerException.class, () -> new UploadRequest.Builder().fileName(null));
    }
}
