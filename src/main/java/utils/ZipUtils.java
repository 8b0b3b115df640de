package utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unzips a resource archive. */
public class ZipUtils {

    /** Unzips {@code zipPath} into {@code targetDir}; false on any error or an entry leaving the folder. */
    public static boolean unzip(String zipPath, String targetDir) {
        File target = new File(targetDir);
        if (!target.exists() && !target.mkdirs()) {
            return false;
        }
        try (InputStream in = new FileInputStream(zipPath); ZipInputStream zin = new ZipInputStream(in)) {
            String root = target.getCanonicalPath() + File.separator;
            byte[] buf = new byte[8192];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    SpeechLogger.error("zip entry outside target:" + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    while ((n = zin.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
                zin.closeEntry();
            }
            return true;
        } catch (IOException e) {
            SpeechLogger.error("unzip error:" + e.getMessage());
            return false;
        }
    }
}
