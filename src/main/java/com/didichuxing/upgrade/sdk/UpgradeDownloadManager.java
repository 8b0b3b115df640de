package com.didichuxing.upgrade.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import cache.ApkCache;
import upgrade.DownloadInfo;

/**
 * Downloads the offered package into the ApkCache on a worker thread, checks its MD5 and hands the
 * file on; the callback hears each step on the main thread. A package already in the cache is not
 * fetched again. Patches are not merged here (no patch tool in the app): a patch download ends in
 * onPatchFailed(ERROR_NO_PATCHER).
 */
public class UpgradeDownloadManager {

    /** Codes of onDownloadFailed. */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_NO_URL = 3;

    /** Codes of onPatchFailed, as UpgradeSDK reads them. */
    public static final int ERROR_RENAME = 4;
    public static final int ERROR_MD5 = 6;
    public static final int ERROR_NO_PATCHER = 8;
    public static final int ERROR_DIR = 9;

    public static final UpgradeDownloadManager INSTANCE = new UpgradeDownloadManager();

    public final Handler main = new Handler(Looper.getMainLooper());

    public volatile boolean downloading;

    public static UpgradeDownloadManager getInstance() {
        return INSTANCE;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public synchronized void startDownload(Context context, final DownloadInfo info, final IUpgradeCallback callback) {
        if (downloading || info == null || callback == null) {
            return;
        }
        downloading = true;
        ApkCache.getInstance().init(context);
        new Thread("UpgradeDownload") {
            @Override
            public void run() {
                try {
                    download(info, callback);
                } finally {
                    downloading = false;
                }
            }
        }.start();
    }

    void download(DownloadInfo info, final IUpgradeCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadStart();
            }
        });
        String md5 = info.isApk ? info.apkMD5 : info.patchMD5;
        final File cached = info.isApk ? ApkCache.getInstance().getApkFile(md5) : null;
        if (cached != null && md5.equalsIgnoreCase(md5Of(cached))) {
            done(callback, cached);
            return;
        }
        if (info.downloadUrl == null || info.downloadUrl.isEmpty()) {
            failed(callback, ERROR_NO_URL, "no download url");
            return;
        }
        File target = ApkCache.getInstance().fileFor(md5);
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            patchFailed(callback, ERROR_DIR);
            return;
        }
        File part = new File(dir, target.getName() + ".part");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(info.downloadUrl).openConnection();
            c.setConnectTimeout(15 * 1000);
            try {
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    failed(callback, ERROR_HTTP, "http " + c.getResponseCode());
                    return;
                }
                long total = c.getContentLengthLong() > 0 ? c.getContentLengthLong() : (info.isApk ? info.apkSize : info.patchSize);
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    long got = 0;
                    int last = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        got += n;
                        final int pct = total > 0 ? (int) Math.min(100, got * 100 / total) : 0;
                        if (pct > last) {
                            last = pct;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onProgress(pct);
                                }
                            });
                        }
                    }
                }
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            part.delete();
            failed(callback, ERROR_NETWORK, String.valueOf(e));
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadSuccess();
                callback.onPatchStart();
            }
        });
        if (md5 == null || !md5.equalsIgnoreCase(md5Of(part))) {
            part.delete();
            patchFailed(callback, ERROR_MD5);
            return;
        }
        if (!info.isApk) {
            part.delete();
            patchFailed(callback, ERROR_NO_PATCHER);
            return;
        }
        if (!part.renameTo(target)) {
            part.delete();
            patchFailed(callback, ERROR_RENAME);
            return;
        }
        done(callback, target);
    }

    void done(final IUpgradeCallback callback, final File file) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(100);
                callback.onPatchSuccess(file);
            }
        });
    }

    void failed(final IUpgradeCallback callback, final int code, final String reason) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadFailed(code, reason);
            }
        });
    }

    void patchFailed(final IUpgradeCallback callback, final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onPatchFailed(code);
            }
        });
    }

    void post(Runnable r) {
        main.post(r);
    }

    static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
