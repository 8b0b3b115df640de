package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppInfoService;
import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.DisplayUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashApi;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.DriverEventTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * 开屏业务逻辑封装
 */
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener,
        OnlineStateBusinessServiceProvider.Keep {

    public static final String PREFS_NAME = "HH_SplashSetting";
    /**
     * 3 小时 刷新一次
     */
    public static final int REFRESH_INTERVAL = 3 * 60 * 60 * 1000;
    /**
     * Despite its name, this key stores the time of the last refresh, not an interval.
     */
    public static final String KEY_REFRESH_INTERVAL = "splash_refresh_interval";
    public static final String KEY_SPLASH_DATA = "splash_data";
    /**
     * 开屏图片保存地址
     */
    public static final String IMAGE_DIR_NAME = "Pic";
    public static final String DEFAULT_IMAGE_DIR = "/splash/pic/";
    public static final int COMPRESS_QUALITY = 100;
    public static final String TEMP_SUFFIX = ".tmp";
    public static final String TAG = "SplashManager";

    public final PreferenceApi.Storage prefs = PreferenceFactory.getInstance().getPreference(PREFS_NAME);
    /**
     * Read once at construction; updateRefreshTime keeps this field and the stored value equal.
     */
    public long lastRefreshTime = prefs.getLong(KEY_REFRESH_INTERVAL, 0);
    public File imageDir;
    public final Handler mainHandler;
    public Callback callback;

    public SplashManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        initImageDir();
        // The singleton registers itself for online-state changes, so going online through
        // onStartOff can trigger a refresh.
        OnlineStateBusinessService.getInstance().addOnlineStateListener(this);
    }

    public static class Holder {
        public static final SplashManager INSTANCE = new SplashManager();
    }

    public static SplashManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 获取本地缓存的开屏数据，并取出开屏图片
     */
    public void loadSplash(@NonNull Callback callback) {
        this.callback = callback;
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                SplashResponse.Entity entity = getCachedActiveEntity();
                // An entity without an image md5 has no file to load and goes straight to
                // notifyNoSplash.
                if (entity != null && !TextUtil.isEmpty(entity.getImageMd5())) {
                    Bitmap bitmap = loadBitmap(entity.getImageMd5());
                    if (bitmap != null) {
                        showSplashOnMain(entity, bitmap);
                        return;
                    }
                    // 本地图片删了或者读取失败了
                    DriverEventTracker.trackMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                }
                notifyNoSplash();
            }
        });
    }

    /**
     * 开屏刷新逻辑
     */
    public void refreshSplashCache() {
        if (shouldRefresh()) {
            requestSplash();
            log(TAG, "start refresh splash cache.");
        } else {
            log(TAG, "skip refresh splash cache.");
        }
    }

    public void detachCallback() {
        callback = null;
    }

    @Override
    public void onStartOff(boolean triggeredBySetOnline, @Nullable Bundle args) {
        // Only a start caused by setting online refreshes the cache.
        if (triggeredBySetOnline) {
            refreshSplashCache();
        }
    }

    @Override
    public void onEndOff(boolean triggeredBySetOnline, @Nullable Bundle args) {
        // do nothing
    }

    public final boolean shouldRefresh() {
        // Zero means no refresh has been stored yet, so the first call always requests. After that
        // a request happens once at least REFRESH_INTERVAL has passed.
        return lastRefreshTime == 0 ||
                System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL;
    }

    public final void requestSplash() {
        SplashApi api = new SplashApi();
        api.request(new NetRequestCallback<SplashResponse>() {
            @Override
            public void onReceiveResponse(String reqId, SplashResponse result) {
                if (result != null) {
                    log(TAG, "requestSplash resp: " + result);
                    handleSplashResponse(result);
                } else {
                    log(TAG, "Splash pic: update picture exception.");
                }
            }

            @Override
            public void onReceiveError(String reqId, BaseNetResponse error) {
                if (error != null) {
                    log(TAG, "Splash pic: update picture err. msg is " + error.errno
                            + ", msg = " + (TextUtils.isEmpty(error.errmsg) ? "empty" : error.errmsg));
                    String msg = error.errmsg;
                    String netErrorMsg = AppContextService.getInstance()
                            .getAppContext().getString(R.string.hh_main_driver_sdk_local_err_network);
                    // Failures whose message equals the local network error string are not
                    // tracked; only other server errors are reported with type 2.
                    if (!netErrorMsg.equals(msg)) {
                        // 请求接口失败
                        DriverEventTracker.trackMktResourceFailShow("d_swan_startpage", 2, null);
                    }
                }
            }
        });
    }

    public final void handleSplashResponse(final SplashResponse resp) {
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                // 刷新时间
                updateRefreshTime();
                // 保存开屏数据
                saveSplashData(resp);
                List<SplashResponse.Entity> newImgList = collectNewEntities(resp);
                preDownloadImages(newImgList);
            }
        });
    }

    /*0.清除图片文件*/
    public final List<SplashResponse.Entity> collectNewEntities(SplashResponse splashCache) {
        log(TAG, "clearSplashImgCache");
        // An invalid response wipes the whole image directory and returns null, which
        // preDownloadImages treats as nothing to download.
        if (!splashCache.isValid()) {
            com.didichuxing.foundation.util.FileUtil.delete(imageDir);
            return null;
        }
        String[] caches = imageDir.list();
        // With no cached files every entity counts as new, so the response's own list is returned
        // as is.
        if (caches == null || caches.length == 0) {
            // 本地没有图片，不需要清除
            return splashCache.entities;
        }
        // 原来有 A,B,C,D,E. 现在有 B,E,F,G. 则,A,C,D 删除, F,G 预加载
        List<String> remainingFiles = Arrays.asList(caches);
        List<SplashResponse.Entity> newImgList = null;
        for (SplashResponse.Entity entity : splashCache.entities) {
            String imageMd5 = entity.getImageMd5();
            int imgIndex = remainingFiles.indexOf(imageMd5);
            if (imgIndex != -1) {
                remainingFiles.set(imgIndex, null);
            } else {
                // Stays null when every entity already has its file, so callers must accept null
                // as well as a list.
                if (newImgList == null) {
                    newImgList = new ArrayList<>();
                }
                newImgList.add(entity);
            }
        }
        // 删除不再使用的图片文件
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                deleteImageFiles(remainingFiles);
            }
        });
        return newImgList;
    }

    public final void deleteImageFiles(List<String> remainingFiles) {
        log(TAG, "start clear splash image cache.");
        for (int i = 0; i < remainingFiles.size(); ++i) {
            String remainFile = remainingFiles.get(i);
            if (remainFile != null) {
                // Only names still non-null were absent from the response. Removal goes through
                // deleteFile, which removes the file at once.
                deleteFile(getImageFile(remainFile));
            }
        }
    }

    /*1.预下载图片*/
    public final void preDownloadImages(List<SplashResponse.Entity> entityList) {
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        Context context = AppContextService.getInstance().getAppContext();
        // 宽，高
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < entityList.size(); i++) {
            SplashResponse.Entity entity = entityList.get(i);
            try {
                log(TAG, "preDownloadSplashImage: " + entity.imageUrl);
                Bitmap bitmap = ImageLoader.loadBitmapFromUrl(context, entity.imageUrl,
                        dm.widthPixels, dm.heightPixels);
                if (bitmap == null) {
                    // 下载图片失败
                    DriverEventTracker.trackMktResourceFailShow("d_swan_startpage", 1, entity.logData);
                }
                // 保存图片到缓存目录
                File imgFile = getImageFile(entity.getImageMd5());
                // The image is written to "<md5 file>.tmp" first and renamed only after a
                // successful save, so loadSplash never finds a half-written file under the final
                // name.
                builder.append(imgFile.getAbsolutePath()).append(TEMP_SUFFIX);
                String tempPath = builder.toString();
                File tempFile = new File(tempPath);
                // The builder is reused for every entity and must be cleared here, or the next
                // path would be appended to this one.
                builder.setLength(0);
                // A failed download leaves bitmap null, saveBitmapToFile then returns false, and
                // no file is created for this entity.
                if (saveBitmapToFile(bitmap, tempFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    tempFile.renameTo(imgFile);
                }
            } catch (Exception e) {
                log(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, e);
            }
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path,
                                           Bitmap.CompressFormat format) {
        FileOutputStream fos = null;
        boolean succeed = false;
        // Returns false without touching the path for a null or recycled bitmap or an empty path.
        if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(path)) {
            try {
                fos = new FileOutputStream(path);
                bitmap.compress(format, COMPRESS_QUALITY, fos);
                // Success is set once compress returns without an IOException; its boolean result
                // is not checked.
                succeed = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                com.didichuxing.foundation.util.IoUtils.closeQuietly(fos);
            }
        }
        return succeed;
    }

    /**
     * 取出本地缓存中当前生效的开屏
     *
     * @return null 表示没有开屏
     */
    @Nullable
    public final SplashResponse.Entity getCachedActiveEntity() {
        SplashResponse splashData = loadSplashData();
        return splashData != null ? findActiveEntity(splashData) : null;
    }

    public final void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public final void updateRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
        prefs.putLong(KEY_REFRESH_INTERVAL, lastRefreshTime);
    }

    // 遍历取出一个生效的开屏，同时清理没有时间段的开屏
    @Nullable
    public final SplashResponse.Entity findActiveEntity(SplashResponse cache) {
        // Time segments are compared in seconds, so milliseconds are divided by 1000 here.
        long currentTime = System.currentTimeMillis() / 1000;
        boolean resetCache = false;
        SplashResponse.Entity targetEntity = null;
        ArrayList<SplashResponse.Entity> entities = cache.entities;
        if (entities == null) {
            return null;
        }
        ListIterator<SplashResponse.Entity> iterator = entities.listIterator();
        // The loop stops at the first entity with any active segment, so entries after it are
        // neither checked nor pruned on this pass.
        while (targetEntity == null && iterator.hasNext()) {
            // 本地保存的开屏集合
            SplashResponse.Entity entity = iterator.next();
            // Entities without time segments can never be shown and are dropped from the cached
            // list.
            if (entity.timeSegments == null) {
                iterator.remove();
                resetCache = true;
                continue;
            }
            // 根据本地保存的开屏的时间集合，判断该开屏是否生效
            List<SplashResponse.Entity.TimeSegment> list = entity.timeSegments;
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).isActiveAt(currentTime)) {
                    targetEntity = entity;
                    break;
                }
            }
        }
        // The cache is written back only when something was removed, so an ordinary read costs no
        // write.
        if (resetCache) {
            saveSplashData(cache);
        }
        return targetEntity;
    }

    public final void notifyNoSplash() {
        if (callback == null) {
            return;
        }
        // The callback is checked again on the main thread because detachCallback may clear it
        // before the posted task runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSplashUnavailable();
                }
            }
        });
    }

    /**
     * 读取本地缓存的开屏数据
     */
    @Nullable
    public final SplashResponse loadSplashData() {
        String data = prefs.getString(KEY_SPLASH_DATA, "");
        if (!TextUtil.isEmpty(data)) {
            try {
                return new Gson().fromJson(data, SplashResponse.class);
            } catch (JsonParseException e) {
                log(TAG, "Failed to loadSplashData.", e);
            }
        }
        return null;
    }

    public final void saveSplashData(SplashResponse splashCache) {
        log(TAG, "saveSplashData");
        // An invalid response removes the stored data, so the next loadSplash reports no splash.
        if (!splashCache.isValid()) {
            prefs.remove(KEY_SPLASH_DATA);
            return;
        }
        prefs.putString(KEY_SPLASH_DATA, new Gson().toJson(splashCache));
    }

    /**
     * 本地加载开屏图片
     *
     * @param imgUrlMd5 开屏图片路径的md5
     */
    @Nullable
    public final Bitmap loadBitmap(@NonNull String imgUrlMd5) {
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.loadBitmapFromFile(AppContextService.getInstance()
                            .getAppContext(), getImageFile(imgUrlMd5), DisplayUtils.getScreenWidth(),
                    DisplayUtils.getScreenHeight());

        } catch (Exception e) {
            bitmap = null;
            log(TAG, "Failed to loadFileAsBitmap.", e);
        }
        return bitmap;
    }

    public final File getImageFile(String md5) {
        // Returns null when no image directory is set.
        return imageDir != null ? new File(imageDir.getAbsolutePath(), md5) : null;
    }

    public final void initImageDir() {
        Context context = AppContextService.getInstance().getAppContext();
        // External app storage is preferred. Internal storage is used when it is unavailable, with
        // a "/splash/pic/" path instead of "Pic".
        imageDir = context.getExternalFilesDir(IMAGE_DIR_NAME);
        if (imageDir == null) {
            imageDir = new File(context.getFilesDir(), DEFAULT_IMAGE_DIR);
        }
        if (!imageDir.exists()) {
            boolean result = imageDir.mkdirs();
            log(TAG, "setup splashImgCacheDir " + (result ? "succeed." : "failed."));
        }
    }

    public final void showSplashOnMain(final SplashResponse.Entity entity, final Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.showSplash(entity, bitmap);
                }
            }
        });
    }

    public final void log(String tag, String msg) {
        log(tag, msg, null);
    }

    public final void log(String tag, String msg, Throwable tr) {
        // Messages go to AppLogger only in builds that are not debuggable.
        if (!AppInfoService.getInstance().isDebuggable()) {
            AppLogger.getLogger().log(tag, msg, tr);
        }
    }

    public interface Callback {
        void showSplash(@NonNull SplashResponse.Entity entity, @NonNull Bitmap bitmap);

        void onSplashUnavailable();
    }
}
