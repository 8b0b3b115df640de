package utils;

import android.content.Context;

import java.io.File;

/** File helpers for the speech resource folder. */
public class FileUtils {

    /** The folder {@code name} under the app's files dir, created if missing. */
    public static String getRecordDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists() && !dir.mkdirs()) {
            SpeechLogger.error("mkdirs fail:" + dir);
        }
        return dir.getAbsolutePath();
    }

    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
