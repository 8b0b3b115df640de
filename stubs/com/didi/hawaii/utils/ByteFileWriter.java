// Stand-in for the map engine's byte-file writer: writes bytes to a path.
package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class ByteFileWriter {
    private ByteFileWriter() {
    }

    /** The number of bytes written; 0 when nothing could be written. */
    public static int writeBytes(byte[] data, String path, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
