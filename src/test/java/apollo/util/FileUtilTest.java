package apollo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Model files: complete archives are unpacked, incomplete ones dropped; older model versions deleted. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    static byte[] zipOf(String entry, String text) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(text.getBytes("UTF-8"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static void write(File f, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    @Test
    public void unpackOnlyCompleteArchivesAndDropOldVersions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File files = context.getFilesDir();
        byte[] zip = zipOf("aoe_1.2.0/model.config", "{\"v\":1}");
        write(new File(files, "aoe_pkg_" + zip.length + ".zip"), zip);
        byte[] zip2 = zipOf("aoe_1.3.0/model.config", "{\"v\":2}");
        write(new File(files, "aoe_cut_" + (zip2.length + 7) + ".zip"), zip2);

        FileUtil.unpackZips(context, "aoe_");
        assertEquals("{\"v\":1}", FileUtil.readFileString(FileUtil.getModelConfigPath(context, "aoe_1.2.0")));
        assertFalse(new File(files, "aoe_1.3.0").exists());
        assertFalse(new File(files, "aoe_pkg_" + zip.length + ".zip").exists());
        assertFalse(new File(files, "aoe_cut_" + (zip2.length + 7) + ".zip").exists());

        // versions below the kept one go, equal and newer stay
        new File(files, "aoe_1.10.0").mkdir();
        write(new File(files, "aoe_1.10.0/model.config"), new byte[]{1});
        FileUtil.deleteDirsExcept(files.getPath(), "aoe_", "aoe_1.9.0");
        assertFalse(new File(files, "aoe_1.2.0").exists());
        assertTrue(new File(files, "aoe_1.10.0/model.config").exists());
        FileUtil.deleteModelFiles(context, "aoe_");
        assertFalse(new File(files, "aoe_1.10.0").exists());
    }
}
