// Stand-in for the foundation SDK's file helper: deletes a file or a directory tree.
package com.didichuxing.foundation.util;

import java.io.File;

public class FileUtil {

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
