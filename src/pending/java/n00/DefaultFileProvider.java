/*
 * Stores downloaded apk files in one directory chosen by init, naming each file by its md5. A
 * download is written to md5.temp from getTempFile, then rename moves it to md5.apk and sets mode
 * 644. Afterwards getValidApkFile and getApkFile look that apk up. The shared instance from
 * getInstance holds the directory, so init must run before the file methods, and isAvailable
 * reports whether it has.
 */
package n00;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import util.StorageUtils;
import util.LogUtils;

public class DefaultFileProvider implements FileProvider {
    public File directory;
    public static DefaultFileProvider instance;
    public static final String TAG = "UpgradeSDK_FileProvider";

    public static DefaultFileProvider getInstance() {
        if (instance == null) {
            instance = new DefaultFileProvider();
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return directory != null;
    }

    @Override
    public File createApkFile(String md5) {
        // A creation failure is only printed, so the returned File may not exist on disk.
        File file = new File(directory, md5 + FileProvider.APK);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public File getValidApkFile(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        if(directory == null) {
            return null;
        }
        File oldApkFile = new File(directory, md5 + FileProvider.APK);

        if (!oldApkFile.exists()) {
            return null;
        }
        // The stored apk is returned only if its computed md5 equals the md5 in its name, e.g.
        // abc.apk must hash to abc; a mismatch deletes the file and yields null.
        String oldMd5 = util.FileUtils.getMd5(oldApkFile);
        if (md5.equals(oldMd5)) {
            LogUtils.log(TAG,
                    "provided md5 = " + md5 + "  old apk md5 = " + oldMd5);
            return oldApkFile;
        } else {
            //下载文件md5异常的话，删除该文件
            oldApkFile.delete();
        }
        return null;
    }

    @Override
    public boolean checkSpace(long fileSize) {
        try {
            // Any exception from the storage check counts as not enough space.
            return StorageUtils.hasEnoughSpace(fileSize);
        } catch (Exception e) {
            return false;
        }
    }

    public void init(Context context) {
        directory = util.FileUtils.getDownloadDir(context);
    }


    @Override
    public File getTempFile(String md5) throws IOException {
        // Locked on this instance so concurrent callers cannot interleave the exists check and the
        // creation.
        synchronized (this) {
            File tempFile = new File(directory, md5 + SUFFIX);
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            return tempFile;
        }
    }

    @Override
    public File getApkFile(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        File apkFile = new File(directory, md5 + APK);
        if (!apkFile.exists()) {
            return null;
        }
        return apkFile;
    }

    @Override
    public File rename(String md5) throws IOException {
        File tempFile = getTempFile(md5);
        File file = new File(directory, md5 + FileProvider.APK);
        tempFile.renameTo(file);
        try {
            // chmod 644 gives the owner read-write and everyone else read access; waitFor blocks
            // until it exits, and failures are only logged.
            Runtime.getRuntime().exec(new String[]{"chmod", "644", file.getAbsolutePath()}).waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log(TAG, e.getMessage());
        }
        return file;
    }

}
