// Stand-in for the map engine's file helpers: delete a file or a tree, copy a directory's tree into another.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file, or the directory with everything in it; a missing file is fine. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Copies what is under srcDir into dstDir (same relative paths), leaving out the tree at skipPath. */
    public static void copyFiles(String srcDir, String dstDir, String skipPath) throws IOException {
        File src = new File(srcDir);
        File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        File dst = new File(dstDir);
        dst.mkdirs();
        for (File child : children) {
            if (skipPath != null && child.getCanonicalPath().equals(new File(skipPath).getCanonicalPath())) {
                continue;
            }
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyFiles(child.getPath(), target.getPath(), skipPath);
            } else {
                Files.copy(child.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
