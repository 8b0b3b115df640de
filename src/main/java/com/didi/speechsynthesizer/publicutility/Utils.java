package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Paths of the synthesizer's model files, which live in the app's files dir (copied there from
 * the assets of the same name).
 */
public class Utils {

    /** Path of the model file {@code name} in the files dir. */
    public static String getFileName(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    /**
     * Copies the asset {@code name} to the files dir, unless a copy of the same size is there,
     * and returns its path; null when the app ships no such asset.
     */
    public static String AssetsFileToString(Context context, String name) {
        File target = new File(context.getFilesDir(), name);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(name);
            int size = in.available();
            if (target.isFile() && size > 0 && target.length() == size) {
                return target.getAbsolutePath();
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            SpeechLogger.logE("asset " + name + ": " + e.getMessage());
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
