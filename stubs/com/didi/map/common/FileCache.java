// Stand-in for the map SDK's file cache: one file per name under a folder.
package com.didi.map.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCache {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
    }

    /** Writes bytes under name (through a temporary file, so a reader never sees half a file); false on failure. */
    public boolean write(String name, byte[] bytes) {
        if (name == null || bytes == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        File tmp = new File(dir, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(bytes);
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        return tmp.renameTo(new File(dir, name));
    }

    /** The stored file's stream, or null when there is none. */
    public InputStream read(String name) {
        File f = new File(dir, name);
        if (!f.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(f);
        } catch (IOException e) {
            return null;
        }
    }
}
