package kz;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileUtils {

    /**
     * Returns false when the source is missing, not a regular file, unreadable, or when any
     * exception occurs; an existing target is overwritten.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        try {
            int byteRead;
            File oldFile = new File(oldPath);
            if (oldFile.exists()) {
                if (oldFile.isFile() && oldFile.canRead()) {
                    FileInputStream inStream = new FileInputStream(oldPath);
                    FileOutputStream fs = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1024];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                    // Streams are closed only on the success path, so an exception during copying
                    // leaves them open.
                    inStream.close();
                    fs.flush();
                    fs.close();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The target directory is created first; write failures are only printed, so the caller cannot
     * tell whether the file was written.
     */
    public static void writeBytes(byte[] bytes, String targetDir, String fileName) {
        String absoluteFilePath = ensureDirectory(targetDir);
        try {
            File file = new File(absoluteFilePath, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * mkdirs' result is ignored, so the returned path may not exist.
     */
    public static String ensureDirectory(String targetDir) {
        File file = new File(targetDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff makes negative bytes print as two hex digits, e.g. -1 becomes
            // "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Returns an empty string for a null or non-file argument and on any read or digest error.
     */
    public static String md5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            // Stops on a read of 0 as well as EOF.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            ReportHelper.error(e.getMessage());
        } finally {
            closeQuietly(in);
        }
        return "";
    }


}
