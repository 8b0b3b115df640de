package kz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Bytes are written into a directory that is made on the way, copied over an existing file,
     * and hashed (MD5, lower-case hex); a missing source copies nothing and a directory hashes to "".
     */
    @Test
    public void writesCopiesAndHashesFiles() throws Exception {
        String dir = new File(tmp.getRoot(), "a/b").getPath();
        FileUtils.writeBytes("abc".getBytes(StandardCharsets.UTF_8), dir, "in.bin");
        File in = new File(dir, "in.bin");
        assertTrue(in.isFile());

        File out = tmp.newFile("out.bin");
        assertTrue(FileUtils.copyFile(in.getPath(), out.getPath()));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.md5(out));
        assertEquals(FileUtils.md5(in), FileUtils.md5(out));

        assertFalse(FileUtils.copyFile(new File(dir, "missing").getPath(), out.getPath()));
        assertEquals("", FileUtils.md5(new File(dir)));
        assertEquals("00ff7f", FileUtils.toHex(new byte[]{0, -1, 127}));
    }
}
