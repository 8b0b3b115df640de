// Stand-in for the map engine's zip helper: unpacks a zip file into a directory (entries may not leave it).
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtil {
    private ZipUtil() {
    }

    /** False when the zip can't be read or an entry points outside destDir. */
    public static boolean unzip(String zipPath, String destDir) {
        File dest = new File(destDir);
        try (InputStream in = new FileInputStream(zipPath); ZipInputStream zip = new ZipInputStream(in)) {
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(zip, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
