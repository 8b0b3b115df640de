package com.didi.flp.v3;

import android.content.Context;
import android.text.TextUtils;

import com.didi.flp.utils.ApolloProxy;
import com.didi.flp.utils.FlpLogUtils;
import com.didi.flp.v3.jni.JniUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.common.utils.GzipUtils;
import com.didichuxing.omega.sdk.Omega;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Objects;

import device.DeviceStateUtils;

import net.HttpUtils;

import report.OmegaSwitch;

import vdr.VdrErrorCodeRecorder;

/**
 * Downloads satellite ephemeris (nav) data on demand from the CDN and hands
 * the cached file path to native via {@link JniUtils}.
 */
public class EphemerisDownloader {
    public static volatile long lastSuccessTime = 0;
    public static volatile long lastFailTime = 0;
    public static String sLastSuccessEphemerisFilePath = "";

    /**
     * Post ephemeris file path to JNI setter.
     */
    public static void postEphemerisPath(File cacheFile) {
        // The path field is written and the setter called on the native dispatcher, so native
        // calls stay on a single thread.
        VDRThreadDispatcherKt.getEskfWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                sLastSuccessEphemerisFilePath = cacheFile.getAbsolutePath();
                JniUtils.INSTANCE.setEphFilePath(sLastSuccessEphemerisFilePath);
            }
        });
    }

    public static boolean downloadToFile(String urlStr, File cacheFile) throws IOException {
        return fetchAndSave(urlStr, cacheFile);
    }

    public static void updateEphemerisPath(File cacheFile) {
        postEphemerisPath(cacheFile);
    }

    public static void deleteStaleFiles(File targetPath, String downloadName) {
        for (File file : Objects.requireNonNull(targetPath.listFiles())) {
            // Deletes every "brdc" file except the one just saved, keeping exactly one ephemeris
            // file on disk. listFiles returning null throws here.
            if (file.getName().startsWith("brdc") && !file.getName().equals(downloadName)) {
                boolean isDelSuccess = file.delete();
                if (!isDelSuccess) {
                    LogHelper.INSTANCE.forceLog(
                            "isDelSuccess=false fileName:" + file.getName());
                }
            }
        }
    }

    public static long recordSuccessTime(long requestTime) {
        lastSuccessTime = requestTime;
        return requestTime;
    }

    public static void cleanOldFiles(File targetPath, String downloadName) {
        deleteStaleFiles(targetPath, downloadName);
    }

    public static void checkDownloadInterval() {
        ApolloProxy.EphemerisConfig currentApolloConfig = ApolloProxy.getInstance().getEphemerisConfig();
        if (!currentApolloConfig.isOpen) {
            return;
        }
        if (!currentApolloConfig.isOpenGnss) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // A failure timestamp takes priority over the success interval, so after a failed fetch
        // the retry waits downLoadFailTimeInterval instead of the usually longer success interval.
        // A value of 0 means no pending failure, so this branch is skipped.
        if (lastFailTime > 0 && (currentTime - lastFailTime) > currentApolloConfig.downLoadFailTimeInterval) {
            downloadNavEphemerisFile(0, true);
            lastFailTime = currentTime;
        } else if ((currentTime - lastSuccessTime) > currentApolloConfig.downLoadSuccessTimeInterval) {
            downloadNavEphemerisFile(0, true);
            lastSuccessTime = currentTime;
        }
    }

    public static void reportVdrErrorCode(DLocation vdrFuseLoc, String orderId, int driverState) {
        // Uploads at most once every 15 minutes of location time (1000*60*15 = 900000 ms).
        if (vdrFuseLoc.getTime() - VdrErrorCodeRecorder.lastOmegaUploadTime >= 1000 * 60 * 15) {
            if (VdrErrorCodeRecorder.isValid()) {
                if (OmegaSwitch.isUploadEnabled()) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("normal", VdrErrorCodeRecorder.vdrErrorCodeCountArray[0]);
                    attr.put("imu_time_big_jump", VdrErrorCodeRecorder.vdrErrorCodeCountArray[1]);
                    attr.put("imu_not_fixed", VdrErrorCodeRecorder.vdrErrorCodeCountArray[2]);
                    attr.put("filter_check_failed", VdrErrorCodeRecorder.vdrErrorCodeCountArray[3]);
                    attr.put("device_model", DeviceStateUtils.getDeviceModel());
                    attr.put("order_id", orderId);
                    attr.put("driver_state", driverState);
                    attr.put("is_back_ground", DeviceStateUtils.isBackground());
                    Omega.trackEvent("pub_eskf_error_code_bt", attr);
                }
                // Counters are reset and the window restarted even when upload is disabled, so
                // counts never carry over between windows.
                VdrErrorCodeRecorder.lastOmegaUploadTime = vdrFuseLoc.getTime();
                VdrErrorCodeRecorder.reset();
            } else {
                FlpLogUtils.log("vdrErrorCode omega is invalid:" + vdrFuseLoc.getTime());
            }
        }
    }

    public static void downloadNavEphemerisFile(final int num, final boolean isRepeat) {
        // Attempts are indexed 0, 1 and 2, so at most three candidate names are tried per chain
        // before giving up.
        if (num > 2) {
            return;
        }
        final long downloadTime = System.currentTimeMillis();
        // The native side picks the file name from the time and the attempt index, so each retry
        // asks for a different candidate.
        final String downloadName = JniUtils.INSTANCE.getNavName(downloadTime, num);
        if (TextUtils.isEmpty(downloadName)) {
            LogHelper.INSTANCE.forceLog("downloadNavEphemerisFile downloadName=" + downloadName);
            return;
        }

        final String urlName = "https://ephemeris.example/static/gnss_data/" + downloadName;
        VDRThreadDispatcherKt.getDownWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = DAppContextCache.INSTANCE.getAppContext();
                    if (context == null) {
                        LogHelper.INSTANCE.forceLog("downToFile fail context == null" + downloadName);
                        return;
                    }
                    File targetPath = context.getFilesDir();
                    // replaceAll takes a regex, so "." matches any character; the stored name
                    // drops the compressed suffix because the body is decompressed on save.
                    String newDownloadName = downloadName.replaceAll(".gz", "");
                    File cacheFile = new File(targetPath, newDownloadName);
                    // A file already on disk is reused without hitting the network, and the
                    // success time is not updated.
                    if (cacheFile.exists()) {
                        updateEphemerisPath(cacheFile);
                        return;
                    }
                    boolean isDownSuc = downloadToFile(urlName, cacheFile);
                    if (!isDownSuc) {
                        if (isRepeat) {
                            // The retry re-enters through a fresh IO post, so attempts run one
                            // after another, never in parallel.
                            downloadNavEphemerisFile(num + 1, true);
                        }
                    } else {
                        updateEphemerisPath(cacheFile);
                        recordSuccessTime(downloadTime);
                        // Cleanup runs only after a successful save, so the previous file stays
                        // usable if the download fails.
                        cleanOldFiles(targetPath, newDownloadName);
                    }
                    LogHelper.INSTANCE.forceLog("downloadNavEphemerisFile downloadName=" + downloadName + " isDownSuc=" + isDownSuc);
                } catch (IOException e) {
                    LogHelper.INSTANCE.logThrowable(new Throwable(downloadName, e));
                }
            }
        });
    }

    /**
     * 将Gzip流解压写入文件
     */
    public static boolean saveGzipStream(File cacheFile, InputStream streamData) {
        if (cacheFile == null || streamData == null) {
            return false;
        }
        // The write succeeds only when GzipUtils returns a non-null file.
        String savedByZipCache = GzipUtils.unzipToFile(streamData, cacheFile);
        return savedByZipCache != null ;
    }

    public static boolean fetchAndSave(String urlStr, File cacheFile) throws IOException {
        HttpUtils.Response
                hResponse = HttpUtils.get(urlStr);
        if (HttpURLConnection.HTTP_OK != hResponse.httpRespCode) {
            LogHelper.INSTANCE.forceLog("downToFile fail response.httpRespCode=" + hResponse.httpRespCode);
            // Arms the fail-interval branch of checkDownloadInterval.
            lastFailTime = System.currentTimeMillis();
            return false;
        }
        if (!saveGzipStream(cacheFile, hResponse.body)) {
            LogHelper.INSTANCE.forceLog("saveToCache fail=" + cacheFile.getAbsolutePath());
            // Resetting to 0 instead of stamping the time means a failed decompress does not arm
            // the fail-interval retry path in checkDownloadInterval; only non-200 responses do.
            lastFailTime = 0;
            return false;
        }
        // saved successfully
        return true;
    }
}
