package resource;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * asset文件夹工具类
 */
public class AssetUtils {

    public static final String SPEECH_DIR_NAME = ".SPEECH";

    /**
     * 读取asset文件夹方法
     *
     * @param context 上下文
     * @param dirName asset目录名
     */
    public static String copyAssetDir(Context context, String dirName) {
        String filesPath = null;
        try {
            String[] fileNames = context.getAssets().list(dirName);
            filesPath = getFilesDirPath(context, dirName);
            // Assets are copied with their dirName prefix, so the parent of the dirName directory
            // is the target. This keeps the result under filesPath.
            String parentFilesPath = filesPath.substring(0, filesPath.lastIndexOf('/'));
            for (String fileName : fileNames) {
                copyAsset(context, dirName + File.separator + fileName, parentFilesPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            filesPath = null;
        }
        return filesPath;
    }

    public static void copyAsset(Context context, String fileName, String targetPath) throws IOException {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(fileName);
            File file = new File(targetPath + File.separator + fileName);
            // mkdir creates only one level, so asset paths nested more than one level deep fail.
            // The exception is printed and passed on to the caller.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static String getFilesDirPath(Context context, String dirName) {
        File filesDir = null;
        try {
            // Can return null when external storage is unavailable, and on some devices it throws.
            // Both cases fall back to internal storage.
            filesDir = context.getExternalFilesDir(dirName);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (filesDir == null) {
            if (TextUtils.isEmpty(dirName)) {
                filesDir = context.getFilesDir();
            } else {
                filesDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + dirName);
                filesDir.mkdirs();
            }
        }
        // Returns an empty string only if internal storage also yields nothing.
        return filesDir != null ? filesDir.getAbsolutePath() : "";
    }

    public static String joinPath(Context context, String dirName, String subPath) {
        String dirPath = getFilesDirPath(context, dirName);
        return dirPath + File.separator + subPath;
    }

    public static void deleteRecursively(File f) {
        if (f != null) {
            if (f.exists()) {
                if (f.isFile()) {
                    f.delete();
                } else {
                    // listFiles can return null on an I/O error. In that case the directory itself
                    // is left behind because the delete fails on a non-empty directory.
                    File[] childFiles = f.listFiles();
                    if (childFiles != null) {
                        for (File childFile : childFiles) {
                            deleteRecursively(childFile);
                        }
                    }
                    f.delete();
                }
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
