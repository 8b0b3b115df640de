package vg;

import android.net.Uri;

import com.didichuxing.foundation.io.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class IoUtils {
    public static void closeSilently(Closeable c) {
        try {
            c.close();
        } catch (Throwable ignored) {
            // ignore
        }
    }

    /**
     * Returns an empty array, not an error, when copy cannot get a buffer from MemoryGuard.
     */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
            return out.toByteArray();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Returns false for an empty path, a null stream, or any exception while opening or copying;
     * the input stream is left open.
     */
    public static boolean writeStreamToFile(String outputPath, InputStream stream) {
        if (outputPath == null || outputPath.length() <= 0) {
            return false;
        }
        if (stream == null) {
            return false;
        }
        try {
            OutputStream out = new FileOutputStream(outputPath);
            try {
                StreamUtils.copy(stream, out);
            } finally {
                StreamUtils.closeQuietly(out);
            }
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Uses only the path part of the URI, so it writes to a local file path; I/O errors are
     * printed and not reported to the caller.
     */
    public static void writeBytesToUri(Uri uri, byte[] data) {
        String filePath = uri.getPath();

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            bos.write(data);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * A plain file passed as logDir is deleted, and listFiles then returns null, so the method
     * ends.
     */
    public static void deleteOldFiles(File logDir, long ttlMillis) {
        if (logDir == null || !logDir.exists()) {
            return;
        }

        if (logDir.isFile()) {
            logDir.delete();
        }

        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                continue; // 忽略日志目录下的子目录
            }
            // Uses the adjusted clock from TimeUtils.nowMillis, so the age check follows the same
            // time scale as other callers.
            long nowMs = TimeUtils.nowMillis();
            long lastModifiedMs = file.lastModified();
            // A file deleted here still reaches the size check, but length returns 0 for it, so it
            // is not renamed.
            if ((nowMs - lastModifiedMs) > ttlMillis) {
                file.delete();
            }
            String file_path = file.getAbsolutePath();
            long size = file.length();
            long kbSize = size / 1024;

            // Files over 5120 KB (5 MB) are renamed to name plus "-1.txt", replacing any earlier
            // one; a file already ending in "-1.txt" is never rotated again, so at most one
            // rotated copy exists per file.
            if (kbSize > 5120 && !file_path.endsWith(("-1.txt"))) {
                String newFilePath = file_path + "-1.txt";
                File oldFile = new File(newFilePath);
                if (oldFile.exists() && oldFile.isFile()) {
                    oldFile.delete();
                }
                if(file.exists())file.renameTo(oldFile);

            }
        }
    }

    /**
     * Returns 0 without reading anything when MemoryGuard refuses the buffer, so a 0 result can
     * mean "no buffer" as well as "empty input". Neither stream is closed here.
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = MemoryGuard.allocateBuffer(8192);
        if (buffer == null){
            return 0;
        }
        long count = 0;
        int n;
        try {
            while ((n = input.read(buffer)) != -1) {
                count += n;
                output.write(buffer, 0, n);
            }
        } finally {
            // Flushes even when a read or write throws, so bytes already written reach the output.
            output.flush();
        }
        return count;
    }

    public static String readFileToString(File file) throws IOException {
        FileReader reader = new FileReader(file);
        try {
            return readToString(reader);
        } finally {
            closeQuietly(reader);
        }
    }

    public static String readFileToString(String file) throws IOException{
        return readFileToString(new File(file));
    }
    public static byte[] readFileBytes(String file) throws IOException{
        return readFileBytes(new File(file));
    }

    public static byte[] readFileBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return readBytes(in);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Unlike copy, this allocates its buffer directly and bypasses MemoryGuard.
     */
    public static long copyChars(Reader in, Writer out) throws IOException {
        char[] buffer = new char[8192];
        long count = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            count += n;
            out.write(buffer, 0, n);
        }
        return count;
    }

    public static String readToString(Reader in) throws IOException {
        StringWriter sw = new StringWriter();
        try {
            copyChars(in, sw);
            return sw.toString();
        } finally {
            closeQuietly(sw);
        }
    }
}
