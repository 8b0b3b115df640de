package i30;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Pair;

/** Package files: zip a directory, unzip it elsewhere in the app's files, read and prune them. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    private final FileUtils files = FileUtils.INSTANCE;

    @Test
    public void directoryZipsAndUnzipsIntoTheAppFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File src = new File(context.getFilesDir(), "module");
        files.writeString("hello", new File(src, "a/b.txt"), false);
        files.writeBytes(new byte[]{1, 2, 3}, new File(src, "c.bin"), false);
        new File(src, "empty").mkdirs();

        File zip = new File(context.getCacheDir(), "module.zip");
        files.zipDirectory(src, zip);
        File out = new File(context.getFilesDir(), "unpacked");
        Pair<Boolean, String> result = files.unzip(zip, out);
        assertTrue(result.getFirst());
        assertEquals("hello", files.readFileString(new File(out, "a/b.txt")));
        assertArrayEquals(new byte[]{1, 2, 3}, files.readFileBytes(new File(out, "c.bin")));
        assertTrue(new File(out, "empty").isDirectory());

        // Only the listed files stay.
        HashSet<String> keep = new HashSet<>();
        keep.add(new File(out, "c.bin").getAbsolutePath());
        files.deleteExcept(out, keep);
        assertFalse(new File(out, "a/b.txt").exists());
        assertTrue(new File(out, "c.bin").exists());

        assertFalse(files.unzip(new File(out, "missing.zip"), out).getFirst());
    }

    @Test
    public void entriesLeavingTheTargetAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File zip = new File(context.getCacheDir(), "evil.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("../escaped.txt"));
            zos.write("x".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        File out = new File(context.getFilesDir(), "target");
        try {
            files.unzip(zip, out);
            fail("an entry with ../ must stop the unzip");
        } catch (Exception expected) {
        }
        assertFalse(new File(context.getFilesDir(), "escaped.txt").exists());
    }
}
