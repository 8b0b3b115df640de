// Stand-in for the on-device AI engine's native helper: the engine's cipher is not here, so an image is written to the file as it is.
package com.didi.aoe;

import java.io.FileOutputStream;
import java.io.IOException;

public final class AoeInterface {
    private AoeInterface() {
    }

    /** Writes the first length bytes of data to path. */
    public static void encryptToFile(byte[] data, int length, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data, 0, length);
        }
    }
}
