/*
 * Downloads a zipped traffic-light resource bundle over HTTP, unzips it into a temporary folder,
 * copies it into a resident folder under the app files directory, then records in
 * SharedPreferences that the versioned key is cached along with the resident path. There are two
 * lazily created singletons: the default one and a V2 one, which uses its own prefs file, unzip
 * folder and resident folder. init must run first; until it does, context and prefs are null and
 * lookups return an empty path or false. refreshAsync stores the URL and runs the download on a
 * worker pool, using downloadingIds to skip an id already in progress.
 */
package f3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ByteFileWriter;
import com.didi.hawaii.utils.FileUtils;
import com.didi.hawaii.utils.ZipUtil;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TrafficLightResManager {
    public static final String TAG = "TrafficLightResManager";
    public String prefsName = "didi-map-trafficlight";
    /**
     * Set to "res" in the constructor; appended to every id by buildKey.
     */
    public final String resKeySuffix;
    public String unzipDir = "/hwcf/trafficlight_unzip/";
    public String resDir = "/hwcf/trafficlight_res/";
    public String zipDir = "/hwcf/trafficlight_zip/";
    public static final String SP_NAME_V2 = "didi-map-trafficlightV2";
    public static final String UNZIP_DIR_V2 = "/hwcf/trafficlight_unzip2/";
    public static final String NEW_RES_DIR = "/hwcf/trafficlight_new_res/";
    public static final String ZIP_DIR = "/hwcf/trafficlight_zip/";
    public boolean isV2 = false;

    public static final String ZIP_SUFFIX = ".zip";
    public static final String RES_PATH_KEY = "res_path";
    public final ConcurrentSet<Long> downloadingIds;
    public TrafficLightResValue resValue;
    public Context context;
    public SharedPreferences prefs;
    public String resUrl;

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instance = null;

    /**
     * Creates the non-V2 instance on the first call and returns the same object afterwards.
     */
    public static TrafficLightResManager getInstance() {
        if (instance == null) {
            instance = new TrafficLightResManager(false);
        }
        return instance;
    }

    @SuppressLint("StaticFieldLeak")
    public static TrafficLightResManager instanceV2 = null;

    public static TrafficLightResManager getV2Instance() {
        if (instanceV2 == null) {
            instanceV2 = new TrafficLightResManager(true);
        }
        return instanceV2;
    }

    /**
     * Only V2 changes the prefs file, unzip folder and resident folder. ZIP_DIR holds the same
     * path as the default zipDir, so both instances write zips into one folder.
     */
    public TrafficLightResManager(boolean isV2) {
        this.downloadingIds = new ConcurrentSet<>();
        this.resKeySuffix = "res";
        this.isV2 = isV2;
        if (isV2) {
            this.prefsName = SP_NAME_V2;
            this.unzipDir = UNZIP_DIR_V2;
            this.resDir = NEW_RES_DIR;
            this.zipDir = ZIP_DIR;
        }
    }

    /**
     * Mode 0 opens a private prefs file. Every path and cache lookup depends on the prefs and
     * context set here.
     */
    public void init(Context context, TrafficLightResValue value) {
        this.context = context;
        this.prefs = context.getSharedPreferences(this.prefsName, 0);
        this.resValue = value;
    }

    /**
     * Returns the resident folder only when resValue's version key is marked cached; for example,
     * mVersion 12 checks "12_res". Otherwise it returns the last stored res_path, which may come
     * from an earlier version, or "" when prefs are absent.
     */
    public String getResPath() {
        String defaultPath = "";
        if (this.resValue == null) {
            SharedPreferences sharedPreferences = this.prefs;
            return sharedPreferences != null ? sharedPreferences.getString(RES_PATH_KEY, defaultPath) : defaultPath;
        } else if (isKeyCached(buildKey(this.resValue.mVersion, this.resKeySuffix))) {
            return getResNativePath();
        } else {
            SharedPreferences sharedPreferences2 = this.prefs;
            return sharedPreferences2 != null ? sharedPreferences2.getString(RES_PATH_KEY, defaultPath) : defaultPath;
        }
    }

    /**
     * Gives "<filesDir>/hwcf/trafficlight_res/" for the default instance. The path does not depend
     * on version, so each successful download replaces the previous contents.
     */
    public final String getResNativePath() {
        Context context2 = this.context;
        String defaultPath = "";
        if (context2 == null) {
            return defaultPath;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context2.getFilesDir().getAbsolutePath());
        sb.append(this.resDir);
        return sb.toString();
    }

    /**
     * For example, id 7 with "res" gives "7_res". This string is both the prefs flag key and the
     * base name for the zip and temp folder.
     */
    public final String buildKey(long id, String resKeySuffix2) {
        return id + "_" + resKeySuffix2;
    }

    /**
     * downloadAndUnzip reads the URL from the resUrl field rather than taking it as a parameter,
     * so it must be set before the task is queued.
     */
    public void refreshAsync(final long id, final String url) {
        this.resUrl = url;
        g2.WorkerPool.execute(new Runnable() {
            public void run() {
                // Skip if a download for this id is already running
                if (TrafficLightResManager.this.downloadingIds.contains(id)) {
                    HWLog.i(TrafficLightResManager.TAG, "id=" + id + " is downloading");
                    return;
                }
                // The id stays marked for the whole blocking download. It is removed afterwards
                // whether or not the download worked, because download failures come back as false
                // rather than as exceptions.
                TrafficLightResManager.this.downloadingIds.add(id);
                boolean hasDownload = TrafficLightResManager.this.checkDownloaded(id);
                TrafficLightResManager.this.downloadingIds.remove(id);
                String tag = TrafficLightResManager.TAG;
                StringBuilder sb = new StringBuilder();
                sb.append("id=");
                sb.append(id);
                sb.append("_");
                sb.append(TrafficLightResManager.this.resKeySuffix);
                sb.append(" has downloaded in TrafficLightManager:");
                sb.append(hasDownload);
                HWLog.i(tag, sb.toString());
            }
        });
    }

    /**
     * A per-key folder ending in a separator, for example
     * "<filesDir>/hwcf/trafficlight_unzip/7_res/".
     */
    public final String getTempDir(String key) {
        Context context2 = this.context;
        String defaultPath = "";
        if (context2 == null) {
            return defaultPath;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(context2.getFilesDir().getAbsolutePath());
        sb.append(this.unzipDir);
        sb.append(key);
        sb.append(File.separator);
        return sb.toString();
    }

    public final boolean checkDownloaded(long id) {
        return downloadAndUnzip(buildKey(id, this.resKeySuffix));
    }

    /**
     * A key that is already cached returns true without network access, so each key downloads at
     * most once while its prefs flag exists.
     */
    public final boolean downloadAndUnzip(String key) {
        if (this.context == null) {
            HWLog.i(TAG, "traffic res context empty");
            return false;
        } else if (isKeyCached(key)) {
            HWLog.i(TAG, key + " has cached return");
            return true;
        } else {
            String urlStr = this.resUrl;
            String zipDirPath = this.context.getFilesDir().getAbsolutePath() + this.zipDir;
            String unzipDirPath = getTempDir(key);
            File zipDirFile = new File(zipDirPath);
            try {
                NetUtil.NetResponse response = NetUtil.doGet(urlStr);
                if (response == null) {
                    return false;
                }
                byte[] data = response.bytResponse;
                if (data == null) {
                    return false;
                }
                // Clears the whole zip folder and this key's temp folder so stale files cannot mix
                // with the new archive.
                FileUtils.deleteFile(zipDirFile);
                File unzipDir2 = new File(unzipDirPath);
                FileUtils.deleteFile(unzipDir2);
                if (!zipDirFile.exists() && !zipDirFile.mkdirs()) {
                    return false;
                }
                // For example, "<filesDir>/hwcf/trafficlight_zip/7_res.zip".
                String zipPath = zipDirPath + key + ZIP_SUFFIX;
                File dir = new File(zipDirPath);
                if (!dir.exists() && !dir.mkdir()) {
                    return false;
                }
                int length = ByteFileWriter.writeBytes(data, zipPath, false);
                HWLog.i(TAG, "download " + zipPath + ", length=" + length);
                // Treats a zero-length write as a failed download.
                if (length == 0) {
                    return false;
                }
                boolean ret = ZipUtil.unzip(zipPath, unzipDirPath);
                if (ret) {
                    // The resident folder is wiped before the copy. markCached runs only after the
                    // copy, so an earlier failure leaves the key uncached and a later call
                    // retries.
                    String nativePath = getResNativePath();
                    File nativeDirFile = new File(nativePath);
                    FileUtils.deleteFile(nativeDirFile);
                    if (!nativeDirFile.exists() && !nativeDirFile.mkdirs()) {
                        return false;
                    }
                    File unzipDirFile = new File(unzipDirPath);
                    HWLog.i(TAG, "copy file to res native path:" + nativePath);
                    FileUtils.copyFiles(unzipDirPath, nativePath, nativePath);
                    FileUtils.deleteFile(unzipDirFile);
                    // Deletes the zip folder, along with the downloaded archive inside it.
                    FileUtils.deleteFile(dir);
                    markCached(key, nativePath);
                    HWLog.i(TAG, "unzip res suc");
                }
                return ret;
            } catch (Exception e) {
                HWLog.i(TAG, "download error = " + e);
                return false;
            }
        }
    }

    public boolean isCached(long id) {
        return isKeyCached(buildKey(id, this.resKeySuffix));
    }

    /**
     * Returns false when prefs have not been set by init.
     */
    public final boolean isKeyCached(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            return false;
        }
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Writes the flag and the path in one edit; apply commits them asynchronously.
     */
    public final void markCached(String key, String resNativePath) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, true);
            editor.putString(RES_PATH_KEY, resNativePath);
            editor.apply();
        }
    }

    /**
     * Set view over the keys of a ConcurrentHashMap. add reports true only when the element was
     * absent, and null elements are rejected by the map.
     */
    public static class ConcurrentSet<T> extends AbstractSet<T> {
        public final ConcurrentMap<T, Boolean> map = new ConcurrentHashMap<>();

        public ConcurrentSet() {
        }

        public boolean add(T element) {
            return this.map.put(element, Boolean.TRUE) == null;
        }

        public Iterator<T> iterator() {
            return this.map.keySet().iterator();
        }

        public boolean remove(Object element) {
            return this.map.remove(element) != null;
        }

        public int size() {
            return this.map.size();
        }
    }
}
