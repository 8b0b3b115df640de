package com.didi.security.wireless.adapter;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Small text files the adapter keeps under the app's files dir. */
public class AdapterFileUtil {

    /** The file's text, or null when it is missing or unreadable. */
    public static String readFile(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Replaces the file's text; false when it could not be written. */
    public static boolean writeFile(Context context, String fileName, String content) {
        if (context == null || fileName == null || content == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
