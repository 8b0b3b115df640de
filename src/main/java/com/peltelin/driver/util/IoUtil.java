package com.peltelin.driver.util;

import java.io.IOException;
import java.io.Reader;

/** Stream helpers. */
public final class IoUtil {

    private IoUtil() {
    }

    /** Reads the reader to its end and closes it. */
    public static String readStringAndClose(Reader reader) throws IOException {
        try (Reader r = reader) {
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[1024];
            int n;
            while ((n = r.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            return sb.toString();
        }
    }
}
