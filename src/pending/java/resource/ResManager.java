package resource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.xiaoju.speech.download.DownloadError;
import com.xiaoju.speechdetect.framework.utils.SpeechLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import download.DownloadCallback;
import downloader.DownloadClient;

/**
 * 资源包管理工具类
 *
 * @see #getResPath(Context)
 */
public class ResManager {

    public static final String PREF_FILE = "detect_file_sp_new";
    public static final String KEY_OLD_FILE_NAME = "detect_old_file_name_new";
    public static final String KEY_NEW_FILE_NAME = "detect_new_file_name_new";
    public static final String KEY_VERSION = "detect_res_version_new";
    public static String resPath;

    /**
     * 获取解压后的资源文件路径
     * 包含了资源升级的逻辑，会等待资源包下载解压完成（或超时）再进行返回
     *
     * @return 资源文件路径
     */
    public static String getResPath(final Context context) {
        long start = System.currentTimeMillis();
        final SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);

        // Reads the path last saved by installRes; an empty string means no resource was ever
        // installed and fails isResValid.
        resPath = sp.getString(KEY_NEW_FILE_NAME, "");
        final boolean resExists = isResValid(resPath);
        SpeechLogger.logD("res exists:" + resExists);
        // The latch is counted down exactly once on every path through downloadRes: when nothing
        // needs downloading, on download success or failure, or on a config parse error.
        final CountDownLatch cl = new CountDownLatch(1);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The background work runs whether or not the caller is still waiting, so an
                // install that finishes after the timeout still updates resPath and the saved
                // keys.
                downloadRes(context, resExists, cl);
                String oldFileName = sp.getString(KEY_OLD_FILE_NAME, "");
                if(!TextUtils.isEmpty(oldFileName)){
                    // This deletes the directory that was current before the last switch. It runs
                    // only after downloadRes returns, which may be before an async download
                    // callback has saved a newer old path.
                    AssetUtils.deleteRecursively(new File(oldFileName));
                }
            }
        });
        // The wait is in seconds and defaults to 30 when the remote parameter is absent.
        long timeout = RemoteConfig.getParam("Android_detect_res_download", "resTimeout", 30L).longValue();
        try {
            // A false result means the timeout elapsed. The method then returns whatever resPath
            // holds, which may be the previous path or an empty string.
            boolean timeOutResult = cl.await(timeout, TimeUnit.SECONDS);
            SpeechLogger.logD("res update finish:" + timeOutResult);
        } catch (InterruptedException e) {
            SpeechLogger.logE("wait interrupt:" + Log.getStackTraceString(e));
        }
        // resPath is static and written from the worker thread in installRes. The value read here
        // is the one present when the wait ended.
        String result = resPath;
        long cost = System.currentTimeMillis() - start;
        SpeechLogger.logD("res update cost:" + cost);
        return result;
    }

    public static void saveResInfo(SharedPreferences sp, String newSpeechPath, String old, int version) {
        // Reinstalling into the same directory saves nothing. Otherwise the current path would be
        // recorded as old and deleted on the next start.
        if (newSpeechPath.equals(old)) {
            return;
        }
        // The three separate apply() calls are not atomic together. A crash in between can leave
        // the new path saved with the old version.
        sp.edit().putString(KEY_NEW_FILE_NAME, newSpeechPath).apply();
        sp.edit().putString(KEY_OLD_FILE_NAME, old).apply();
        sp.edit().putInt(KEY_VERSION, version).apply();
    }

    /**
     * 把资源包解压安装到对应版本的目录下
     *
     * @param context           上下文
     * @param resPackagePathName zip包路径
     * @param version           当前zip包的版本号
     */
    public static void applyRes(Context context, String resPackagePathName, int version) {
        installRes(context, resPackagePathName, version);
    }

    public static boolean isResFileKey(String key) {
        return "decoder_conf_file".equals(key)
                || "decoder_graph".equals(key)
                || "am_model".equals(key)
                || "dict".equals(key)
                || "lm_model".equals(key)
                || "feat_conf".equals(key)
                || "wakeup_conf".equals(key);
    }

    /**
     * Returns true only if the remote switch is on and the configured version is strictly greater
     * than the saved one. A missing or malformed config counts as no newer version.
     */
    public static boolean hasNewerRes(Context context) {
        boolean result = false;
        boolean resConfigEnabled = RemoteConfig.isEnabled("Android_detect_res_download");
        if (resConfigEnabled) {
            SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
            // A saved version of 0 means nothing was installed, so any positive remote version
            // counts as newer.
            int oldVersion = sp.getInt(KEY_VERSION, 0);
            String resConfig = RemoteConfig.getParam("Android_detect_res_download", "resConfig", "");
            JSONObject json = null;
            try {
                json = new JSONObject(resConfig);
                int version = json.getInt("version");
                if (version > oldVersion) {
                    result = true;
                }
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static boolean downloadRes(final Context context, boolean resExits, final CountDownLatch cl) {
        // A download happens when the local package is invalid, even if the remote version is not
        // newer. The return value is always false.
        if (resExits && !hasNewerRes(context)) {
            cl.countDown();
        } else {
            String resConfig = RemoteConfig.getParam("Android_detect_res_download", "resConfig", "");
            try {
                JSONObject json = new JSONObject(resConfig);
                String downloadUrl = json.getString("download_url");
                String md5 = json.getString("md5");
                String fileSize = json.getString("file_size");
                // A missing version gives 0, so the zip goes to res_0 and unpacks to res_pack_0.
                final int version = json.optInt("version", 0);

                String localPath = AssetUtils.getFilesDirPath(context, "SensitiveFile");
                String filePathName = new File(localPath, "res_" + version).getAbsolutePath();
                DownloadClient cs = new DownloadClient(context);
                cs.download(downloadUrl, md5, filePathName, fileSize, new DownloadCallback() {
                    @Override
                    public void onSuccess(String filePathName, String md5) {
                        SpeechLogger.logV("onSuccess===filePathName==" + filePathName + "===" + md5);
                        ResManager.applyRes(context, filePathName, version);
                        // The latch is released only after installation, so a caller still waiting
                        // sees the new resPath.
                        cl.countDown();
                    }

                    @Override
                    public void onProgress(long current, long count) {

                    }

                    @Override
                    public void onFailure(Exception e, DownloadError error) {
                        BubbleFactory.getInstance().reportFailure(error.getCode(), version);
                        SpeechLogger.logE("onFailure===" + e.getMessage());
                        cl.countDown();
                    }
                });
            } catch (JSONException je) {
                je.printStackTrace();
                cl.countDown();
            }
        }
        return false;
    }

    public static void installRes(Context context, String resPackagePathName, int version) {
        // Each version unpacks into its own directory, so the package in use is never overwritten
        // by the next one.
        String decodeResPath = AssetUtils.getFilesDirPath(context, "res_pack_" + version);
        boolean unzipSuccess = ZipUtils.unzip(resPackagePathName, decodeResPath);
        String currentResPath = decodeResPath + File.separator + "res_pack";
        boolean resValid = unzipSuccess && isResValid(currentResPath);
        if (resValid) {
            SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
            resPath = currentResPath;
            // The path that was current becomes the old path, which is deleted on the next
            // getResPath call.
            saveResInfo(sp, currentResPath, sp.getString(KEY_NEW_FILE_NAME, ""), version);
            BubbleFactory.getInstance().reportSuccess(version);
        } else {
            SpeechLogger.logE("updateRes: invalid resource package, unzipSuccess=" + unzipSuccess + " path=" + currentResPath);
            BubbleFactory.getInstance().reportFailure(DownloadError.COMPRESS_ERROR.getCode(), version);
        }
        // The zip is kept only when unzipping fails. A package that unzipped but failed validation
        // is still deleted.
        if (unzipSuccess){
            //解压完成后，删除下载的zip包
            new File(resPackagePathName).delete();
        }
    }

    /**
     * Returns null for a missing or unreadable file. Every line, including the last, gets a
     * trailing newline, so any non-empty file yields non-empty text.
     */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        String line;
        try {
            reader = new BufferedReader(new FileReader(file));
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
            String content = builder.toString();
            SpeechLogger.logI("isResValid: res_file content=" + content);
            return content;
        } catch (IOException e) {
            SpeechLogger.logW("isResValid fail: read res_file error=" + e.getMessage());
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    SpeechLogger.logW("isResValid: close res_file error=" + e.getMessage());
                }
            }
        }
    }

    /**
     * 检查res_pack目录是否存在、可读
     *
     * @param path res_pack目录
     * @return 是否存在、可读
     */
    public static boolean isResValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File resPackDir = new File(path);
        if (!resPackDir.exists() || !resPackDir.isDirectory()) {
            return false;
        }
        File resFile = new File(resPackDir, "res_file");
        String resFileContent = readFile(resFile);
        if (resFileContent == null || resFileContent.isEmpty()) {
            SpeechLogger.logW("isResValid fail: res_file " + (resFileContent == null ? "not found" : "is empty") + " path=" + path);
            return false;
        }

        int validEntries = 0;
        for (String rawLine : resFileContent.split("\n")) {
            String line = rawLine.trim();
            // Lines starting with "[", "#" or ";" are section headers or comments and are skipped.
            if (line.isEmpty() || line.startsWith("[") || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            int split = line.indexOf('=');
            // A line with no "=" or with an empty key, such as "=x", rejects the whole package.
            if (split <= 0) {
                SpeechLogger.logW("isResValid fail: invalid config line, line=" + line + " path=" + path);
                return false;
            }
            String key = line.substring(0, split).trim();
            // Keys not in isResFileKey are allowed and ignored. Only the listed keys must point to
            // files.
            if (!isResFileKey(key)) {
                continue;
            }
            String relativePath = line.substring(split + 1).trim();
            if (TextUtils.isEmpty(relativePath)) {
                SpeechLogger.logW("isResValid fail: empty file reference, line=" + line + " path=" + path);
                return false;
            }
            validEntries++;

            // References resolve relative to the res_pack directory. For example, "am_model =
            // model/am.bin" must exist as res_pack/model/am.bin.
            File resource = new File(resPackDir, relativePath);
            if (!resource.isFile()) {
                SpeechLogger.logW("isResValid fail: resource is not a file, ref=" + relativePath + " path=" + path);
                return false;
            }
        }
        // A file made only of comments or unknown keys is rejected.
        if (validEntries == 0) {
            SpeechLogger.logW("isResValid fail: no resource entries, path=" + path);
            return false;
        }
        return true;
    }
}
