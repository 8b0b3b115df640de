package com.didichuxing.upgrade.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cache.ApkCache;

import com.didichuxing.upgrade.R;

import data.ParamsBuilder;
import data.UpgradePrefs;

import dialog.IUpgradeDialog;
import dialog.UpgradeDialog;
import dialog.UpgradeDialogManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import upgrade.DownloadInfo;
import upgrade.UpgradeResponse;

import notification.DownloadNotifier;

import request.ConfigFetcher;
import request.CubeRequester;
import request.UpgradeRequester;

import track.Tracker;

import util.DeviceInfo;
import util.FileUtils;
import util.Logger;
import util.NetworkInfo;
import util.StorageUtils;
import util.TipHelper;

/**
 * 该类为升级的入口，提供了SDK的各种配置，请求升级，执行下载任务或者其他操作。
 */
public class UpgradeSDK {

    public static final String TAG = "UpgradeSDK";

    /**
     * default delay time (unit:millisecond)
     */
    public static final long DEFAULT_DELAY_MS = 30 * 1000;

    public static final long RETRY_DELAY_MS = 3000;

    /**
     * 100M
     */
    public static final int MIN_FREE_SPACE = 1024 * 1024 * 100;

    /**
     * Lazily created without synchronization, so getInstance is expected to be called from one
     * thread.
     */
    public static UpgradeSDK instance;
    /**
     * Handler bound to the main looper; retries and tips that touch UI are posted through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    /**
     * 是否是强制升级
     */
    public boolean forceUpgrade = false;
    public Map<String, Object> extraParams = new HashMap<>();

    public ExecutorService executor;

    public String apkUrl;
    public int updateType;
    public int versionId;
    public int taskId;
    public DownloadInfo downloadInfo;

    /**
     * 是否已完成初始化
     */
    public boolean initialized = false;

    /**
     * 是否正在初始化，防止连续调用
     */
    public boolean initializing = false;

    private UpgradeSDK() {
    }

    public static UpgradeSDK getInstance() {
        if (null == instance) {
            instance = new UpgradeSDK();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public final void initIfNeeded(Context context) {
        if (initialized) {
            return;
        }

        // The flag is set before the init calls; if one of them throws, initialization is not
        // attempted again.
        initialized = true;
        DeviceInfo.init(context.getApplicationContext());
        ApkCache.getInstance().init(context);
    }

    /**
     * 延时30秒后检查更新
     *
     * @param context
     */
    public void checkUpgradeAfterDefault(final Context context) {
        if (initializing) {
            Logger.log(TAG, "initializing --- ");
            return;
        }

        initIfNeeded(context);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startCheck(context, false, false);
            }
        }, DEFAULT_DELAY_MS);

    }

    /**
     * 延时指定时间后检查更新
     *
     * @param context
     * @param delayTime
     */
    public void checkUpgradeAfter(final Context context, long delayTime) {
        if (initializing) {
            Logger.log(TAG, "initializing --- ");
            return;
        }

        initIfNeeded(context);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startCheck(context, false, false);
            }
        }, delayTime);

    }

    /**
     * 延时指定时间后检查更新
     *
     * @param context
     * @param delayTime
     * @param immediately 为true时忽略升级间隔限制
     */
    public void checkUpgradeAfter(final Context context, long delayTime, final boolean immediately) {
        if (initializing) {
            Logger.log(TAG, "initializing --- ");
            return;
        }

        initIfNeeded(context);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startCheck(context, false, immediately);
            }
        }, delayTime);
    }

    /**
     * 立即检查更新
     *
     * @param context
     * @param showLoading 是否展示加载框
     */
    public void checkUpgrade(final Context context, boolean showLoading) {
        // While a download is running, a manual check only shows a tip, and it also clears a stale
        // initializing flag.
        if (UpgradeDownloadManager.getInstance().isDownloading()) {
            TipHelper.getInstance().showTip(context, context.getString(R.string.downloading_tips));
            initializing = false;
            return;
        }

        // A check already in flight wins; no loading dialog is shown for the duplicate call.
        if (initializing) {
            return;
        }
        if (showLoading) {
            UpgradeDialogManager.getInstance().showLoading(context);
        }

        initIfNeeded(context);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The arguments are swapped relative to the parameter names: this passes
                // immediately = true and isManual = false, while the delayed checks pass false for
                // immediately and use the third argument as the manual flag.
                startCheck(context, true, false);
            }
        });
    }

    public final void startCheck(final Context context, final boolean immediately, final boolean isManual) {
        this.context = context;
        initIfNeeded(context);
        handleFirstStart(immediately);

        // Set only after the preceding calls; every terminal path of the cube and upgrade requests
        // clears it again so that later checks are not silently dropped.
        initializing = true;
        CubeRequester.request(context, new CubeRequester.Callback() {
            @Override
            public void onSuccess(int newState, int syncInterval) {
                requestUpgrade(context, syncInterval, immediately, isManual);
            }

            @Override
            public void onFailed(int errorCode) {
                Logger.log(TAG, "request cube failed. errorCode = " + errorCode);
                initializing = false;
                UpgradeDialogManager.getInstance().dismissLoading();
                if (immediately) {
                    // 可以手动检查更新时才提示，并且只在主线程中提示
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UpgradeDialogManager.getInstance().hideLoading();
                            TipHelper.getInstance().showTip(context, context.getString(R.string.no_need_upgrade_tips));
                        }
                    });
                }
            }
        });
    }

    public final void handleFirstStart(boolean immediately) {
        UpgradePrefs prefs = UpgradePrefs.getInstance(context);
        int lastTaskId = prefs.getInt("key_task_id", 0);
        int lastVersionId = prefs.getInt("key_version_id", 0);
        int lastUpdateType = prefs.getInt("key_update_type", 0);
        int lastAppVersion = prefs.getInt("key_app_version", 0);
        int curVersion = DeviceInfo.getVersionCode();

        // A non-zero task and version id saved by onPatchSuccess, together with a stored app
        // version lower than the running one, means the downloaded update has since been
        // installed; the first-start event is then reported once and the keys are cleared so it
        // will not repeat.
        if (!immediately && lastTaskId != 0 && lastVersionId != 0 && lastAppVersion < curVersion) {
            Map<String, Object> tracker = new HashMap<>();
            tracker.put("version_id", lastVersionId);
            tracker.put("task_id", lastTaskId);
            tracker.put("update_type", lastUpdateType);

            Tracker.getInstance().trackEventWithAttrs("appupdate_init_first_start", tracker);

            prefs.putInt("key_task_id", 0);
            prefs.putInt("key_version_id", 0);
            prefs.putInt("key_update_type", 0);
            prefs.putInt("key_app_version", curVersion);
        }

        // This condition uses the values read before the reset above, so the old apk is still
        // deleted on a manual check, when immediately is true and the prefs are left untouched.
        if (lastTaskId != 0 && lastVersionId != 0 && lastAppVersion < curVersion) {
            //清理过期的文件
            deleteOldApk(prefs);
        }
    }

    public final void deleteOldApk(UpgradePrefs prefs) {
        try {
            String apkPath = prefs.getString("key_update_apk_old_path", "");
            if (apkPath == null || apkPath.isEmpty()) {
                return;
            }

            File oldApk = new File(apkPath);
            FileUtils.deleteFile(oldApk);
            // The path is cleared only after deleteFile returns without throwing; any Throwable is
            // swallowed so cleanup can never stop the check from starting.
            prefs.putString("key_update_apk_old_path", "");
        } catch (Throwable e) {
        }
    }

    /**
     * 市场渠道名称
     */
    public void setChannel(String name) {
        UpgradeConfig.channel = name;
    }

    /**
     * 业务线id
     */
    public void setBusinessIdGetter(UpgradeConfig.IGetBusinessId getter) {
        UpgradeConfig.iGetBusinessId = getter;
    }

    /**
     * 业务线名称
     */
    public void setBusinessNameGetter(UpgradeConfig.IGetBusinessName getter) {
        UpgradeConfig.iGetBusinessName = getter;
    }

    /**
     * 城市id
     */
    public void setCityIdGetter(UpgradeConfig.IGetCityId getter) {
        UpgradeConfig.iGetCityId = getter;
    }

    /**
     * 手机号码
     */
    public void setPhoneGetter(UpgradeConfig.IGetPhone getter) {
        UpgradeConfig.iGetPhone = getter;
    }

    /**
     * token
     */
    public void setTokenGetter(UpgradeConfig.IGetDidiToken getter) {
        UpgradeConfig.iGetDidiToken = getter;
    }

    /**
     * 语言
     */
    public void setLanguageGetter(UpgradeConfig.IGetLanguage getter) {
        UpgradeConfig.iGetLanguage = getter;
    }

    /**
     * 纬度
     */
    public void setLatitudeGetter(UpgradeConfig.IGetLatitude getter) {
        UpgradeConfig.iGetLatitude = getter;
    }

    /**
     * 经度
     */
    public void setLongitudeGetter(UpgradeConfig.IGetLongitude getter) {
        UpgradeConfig.iGetLongitude = getter;
    }

    /**
     * uid
     */
    public void setUidGetter(UpgradeConfig.IGetUid getter) {
        UpgradeConfig.iGetUid = getter;
    }

    /**
     * 自定义参数
     *
     * @param params
     */
    public void setCustomParam(Map<String, String> params) {
        UpgradeConfig.customParam = params;
    }

    /**
     * 设置用户自定义Dialog
     *
     * @param iUpgradeDialog
     */
    public void setUpgradeDialog(IUpgradeDialog iUpgradeDialog) {
        UpgradeConfig.iUpgradeDialog = iUpgradeDialog;
    }

    /**
     * 设置重试次数， 0 - 5 有效
     *
     * @param times
     */
    public void setRetryTimes(int times) {
        //重试次数 为0表示不重试。
        if (times >= 0 && times <= 5) {
            // Values outside 0 to 5 are ignored and the previous setting stays.
            UpgradeConfig.RETRY_TIMES = times;
        }
    }

    /**
     * 自定义通知
     */
    public void setNotifyParamsGetter(UpgradeConfig.IGetNotifyParams iGetNotifyParams) {
        UpgradeConfig.iGetNotifyParams = iGetNotifyParams;
    }

    /**
     * 设置host
     */
    public void setHost(String host) {
        UpgradeConfig.host = host;
    }

    /**
     * 设置自定义的dialog宽度。0~1
     */
    public void setDialogWidthRate(double rate) {
        // No range check is made here even though the comment gives 0 to 1.
        UpgradeConfig.defaultDialogWidthRate = rate;
    }

    /**
     * 是否在弹窗中展示下载进度条
     */
    public void setShowUpgradeDialogBarProgress(boolean is) {
        UpgradeConfig.isShowUpgradeDialogBarProgress = is;
    }

    /**
     * 获取更新返回的数据
     *
     * @param callback
     */
    public void fetchConfig(Context context, ConfigFetcher.Callback callback) {
        if (context == null) {
            Logger.logError(TAG, "context can not be null, please init context ");
            return;
        }
        if (callback == null) {
            Logger.logError(TAG, "callback can not be null, please init callback");
            return;
        }

        DeviceInfo.init(context.getApplicationContext());
        ParamsBuilder.getInstance().init(context);
        Map<String, String> params = ParamsBuilder.getInstance().buildParams(true);
        final ConfigFetcher fetcher = new ConfigFetcher(params, callback);
        // A new single-thread executor is created on each call and shut down right after
        // submitting, so the task still runs but no further work is accepted; reset can interrupt
        // only the most recent one.
        executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                fetcher.fetch();
            }
        });
        executor.shutdown();
    }

    /**
     * 处理外部数据
     *
     * @param activity
     * @param response
     * @param checkNeed true表示立即检查，不受灰度弹窗限制
     */
    public void handleUpgradeResponse(final Activity activity, UpgradeResponse response, boolean checkNeed) {
        initIfNeeded(activity);
        if (response != null) {
            // Runs before the space check below so that an apk already on disk can exempt the
            // request from it.
            File oldApk = ApkCache.getInstance().getApkFile(response.apkMD5);
            if (oldApk != null) {
                response.oldApk = oldApk;
            }
        }
        context = activity;
        // A cached apk matching the response MD5 needs no new download, so the 100 MB free-space
        // rule is waived when oldApk was found.
        if (!StorageUtils.hasEnoughSpace(MIN_FREE_SPACE) && (response == null || response.oldApk == null)) {
            TipHelper.getInstance().showTip(context, context.getString(R.string.space_not_enough));
            return;
        }

        if (checkNeed) {
            if (!shouldUpgrade(response, checkNeed)) {
                // 已经是最新版本了，无需升级
                TipHelper.getInstance().showTip(context, context.getString(R.string.no_need_upgrade_tips));
                return;
            }
        }

        // The callback field is declared further down, but instance initializers run in textual
        // order before any method can be called, so it already holds defaultCallback or the value
        // from setCallback here.
        callback.onRequestSuccess(checkNeed, response);
    }

    public final void requestUpgrade(final Context context, int interval, final boolean immediately, boolean manual) {
        // The interval gate applies only to non-immediate checks, and a manual check still
        // bypasses it.
        if (!immediately) {
            if (!isIntervalPassed(interval)) {
                if (!manual) {
                    // 当前不满足间隔时间且非手动检查，说明本次不需要检测更新
                    initializing = false;
                    UpgradeDialogManager.getInstance().dismissLoading();
                    return;
                }
            }
        }

        ParamsBuilder.getInstance().init(context);
        // The same flag picks which parameter set is built; fetchConfig always asks for the
        // immediate variant.
        Map<String, String> params = ParamsBuilder.getInstance().buildParams(immediately);

        UpgradeRequester requester = new UpgradeRequester(params, new UpgradeRequester.Callback() {
            @Override
            public void onSuccess(UpgradeResponse response) {
                initializing = false;
                UpgradeDialogManager.getInstance().hideLoading();
                // This mirrors the pre-check in handleUpgradeResponse; the server response cannot
                // carry a cached oldApk here, so it only passes when enough space is free.
                if (!StorageUtils.hasEnoughSpace(MIN_FREE_SPACE) && (response == null || response.oldApk == null)) {
                    TipHelper.getInstance().showTip(context, context.getString(R.string.space_not_enough));
                    UpgradeDialogManager.getInstance().dismissLoading();
                    return;
                }

                // For non-immediate checks the validity test is left to onRequestSuccess, which
                // applies the same shouldUpgrade rules.
                if (immediately) {
                    if (!shouldUpgrade(response, immediately)) {
                        // 已经是最新版本了，无需升级
                        TipHelper.getInstance().showTip(context, context.getString(R.string.no_need_upgrade_tips));
                        UpgradeDialogManager.getInstance().dismissLoading();
                        return;
                    }
                }

                // 请求成功，处理弹窗等
                callback.onRequestSuccess(immediately, response);
            }

            @Override
            public void onFailed(int errorCode) {
                // 请求失败
                callback.onRequestFailed(errorCode);
                initializing = false;
                UpgradeDialogManager.getInstance().dismissLoading();
                UpgradeDialogManager.getInstance().hideLoading();
                if (immediately) {
                    // 可以手动检查更新时才提示
                    TipHelper.getInstance().showTip(context, context.getString(R.string.no_need_upgrade_tips));
                }

            }
        });
        requester.execute();

        Tracker.getInstance().trackEvent("appupdate_request_start");
    }

    /**
     * 检查是否已超过升级间隔
     *
     * @param intervalTime 间隔秒数
     * @return true：大于升级间隔，false：小于
     */
    public final boolean isIntervalPassed(int intervalTime) {
        // 默认6小时查询一次, 一小时 = 3600秒
        if (intervalTime <= 0) {
            intervalTime = 21600;
        }

        // intervalTime * 1000 is int arithmetic, so it wraps for values above about 2147483
        // seconds before the result is widened to long; the 6-hour default gives 21600 * 1000 =
        // 21,600,000 ms.
        long interval = intervalTime * 1000; // 毫秒值
        // 直接读取上次弹出的时间戳
        UpgradePrefs sharedPreferencesUtils = UpgradePrefs.getInstance(context);
        long lastTime = sharedPreferencesUtils.getLong("key_update_interval", 0);
        Logger.log(TAG, "last show dialog time = " + lastTime);
        long curTime = System.currentTimeMillis();
        // A timestamp of 0 means no dialog was ever ignored, so the difference is the whole epoch
        // time and the check passes on first run.
        boolean res = (curTime - lastTime) >= interval;
        if (!res) {
            Logger.log(TAG, "not enough interval time. local interval = " + (curTime - lastTime) + "  server interval = " + interval);
        }
        return res;
    }

    /**
     * 是否需要升级
     *
     * @param response
     * @return true：需要升级，false：不需要
     */
    public final boolean shouldUpgrade(UpgradeResponse response, boolean checkNeed) {
        if (response == null) {
            return false;
        }

        if (!response.needUpdate) {
            // 无需升级
            return false;
        }

        if (TextUtils.isEmpty(response.apkUrl) && TextUtils.isEmpty(response.patchUrl)) {
            // 没有apk，也没有patch
            return false;
        }

        if (TextUtils.isEmpty(response.updateBtn)) {
            // 没有按钮文案
            return false;
        }

        if (TextUtils.isEmpty(response.updateTitle)) {
            // 没有更新title文案
            return false;
        }

        if (TextUtils.isEmpty(response.updateDesc)) {
            // 没有更新描述
            return false;
        }

        // A missing MD5 blocks the upgrade because the apk cache is keyed by it and patch results
        // are verified against it.
        if (TextUtils.isEmpty(response.apkMD5)) {
            return false;
        }

        return canShowDialog(checkNeed, response);
    }

    /**
     * 是否能够展示弹窗
     *
     * @param checkNeed 手动检查返回true
     * @return
     */
    public final boolean canShowDialog(boolean checkNeed, UpgradeResponse response) {
        if (checkNeed) {
            // 手动检查直接显示
            return true;
        }

        // 灰度升级且非强制时，同一版本只弹一次
        if (response.updateType == 2) {
            // updateType is read from the current response, since the field is assigned only
            // after shouldUpgrade returns true.
            Context context = this.context;
            if (context != null && !response.isForce
                    && UpgradePrefs.getInstance(context).getString("key_last_version", "").equals(DeviceInfo.getVersionName())) {
                Logger.log(TAG, "The current version has show upgrade dialog in grey-upgrade mode.");
                return false;
            }
        }

        return true;
    }

    /**
     * 根据升级数据直接开始下载
     *
     * @param context
     * @param response
     * @param callback
     */
    public void downloadUpgrade(final Context context, UpgradeResponse response, IUpgradeCallback callback) {
        DownloadInfo info = DownloadInfo.fromResponse(response);
        UpgradeDownloadManager.getInstance().startDownload(context, info, callback);
    }

    /**
     * reset
     */
    public void reset() {
        this.context = null;
        this.initializing = false;
        this.forceUpgrade = false;
        UpgradeDialogManager.getInstance().hideLoading();
        UpgradeDialogManager.getInstance().removeCustomDialog();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public IUpgradeCallback defaultCallback = new IUpgradeCallback() {
        @Override
        public void onRequestSuccess(boolean checkNeed, UpgradeResponse response) {
            Logger.log(TAG, "onRequestSuccess ");
            if (shouldUpgrade(response, checkNeed)) {
                // These fields are kept for later tracking, retries and the grey-release rule in
                // canShowDialog.
                forceUpgrade = response.isForce;
                taskId = response.taskId;
                versionId = response.versionId;
                updateType = response.updateType;

                extraParams.put("task_id", taskId);
                extraParams.put("version_id", versionId);
                extraParams.put("update_type", updateType);

                Tracker.getInstance().trackEventWithAttrs("appupdate_request_need_update", extraParams);

                if (context != null) {
                    UpgradeDialogManager.getInstance().showUpgradeDialog(context, response, dialogListener);
                } else {
                    // Without a context no dialog can be shown, and only the loading view is
                    // cleared.
                    UpgradeDialogManager.getInstance().dismissLoading();
                }
            } else {
                Logger.log(TAG, "当前已是最新版本，无需升级");
                UpgradeDialogManager.getInstance().dismissLoading();
            }
        }

        @Override
        public void onRequestFailed(int errorCode) {
            Logger.log(TAG, "onRequestFailed errorCode = " + errorCode);
            Map<String, Object> extraParams = new HashMap<>();
            extraParams.put("error_code", errorCode);
            Tracker.getInstance().trackEventWithAttrs("appupdate_request_fail", extraParams);
        }

        @Override
        public void onDownloadStart() {
            Logger.log(TAG, "onDownloadStart ");
            onProgress(0);
            // The start time is recorded after onProgress(0), and the success and failure reports
            // subtract it from the current time.
            downloadStartTime = System.currentTimeMillis();

        }

        @Override
        public void onDownloadSuccess() {
            Logger.log(TAG, "onDownloadSuccess ");
            // 记录ip、耗时、网络类型和运营商

            new Thread("UpgradeSDK-report") {
                @Override
                public void run() {
                    Map<String, Object> extraParams = new HashMap<>();
                    extraParams.putAll(UpgradeSDK.this.extraParams);

                    long cost = System.currentTimeMillis() - downloadStartTime;
                    extraParams.put("time_long", cost);
                    if (context != null) {
                        extraParams.put("network", NetworkInfo.getNetworkType());
                        extraParams.put("operator", NetworkInfo.getOperator(context.getApplicationContext()));
                    }
                    // apkUrl is set only in onConfirm, so downloads started through
                    // downloadUpgrade report with whatever value was left from an earlier confirm.
                    String ip = DeviceInfo.hashUrl(apkUrl);
                    extraParams.put("ip", ip);
                    Tracker.getInstance().trackEventWithAttrs("appupdate_download_success", extraParams);
                }
            }.start();
        }

        @Override
        public void onDownloadFailed(final int errorCode, final String reason) {
            // 当前网络下载失败，全部重试。
            if (++retryCount <= UpgradeConfig.RETRY_TIMES && errorCode != 4) {
                Logger.log(TAG, "onRetry ---  retry times = " + retryCount);
                if (downloadInfo != null) {
                    Logger.log(TAG, "start retry . errorCode = " + errorCode + "  error reason = " + reason);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 重试
                            if (context != null) {
                                // The retry reuses the DownloadInfo saved on confirm and the
                                // current callback, and it is skipped silently if reset cleared
                                // the context during the 3-second delay.
                                UpgradeDownloadManager.getInstance().startDownload(context, downloadInfo, callback);
                            }

                            Map<String, Object> extraParams = new HashMap<>();
                            extraParams.putAll(UpgradeSDK.this.extraParams);
                            extraParams.put("retry_reason", reason);
                            extraParams.put("retry_times", retryCount);
                            UpgradeConfig.IGetUid iGetUid = UpgradeConfig.iGetUid;
                            if (iGetUid != null) {
                                extraParams.put("uid", iGetUid.getDidiPassengerUid());
                            }
                            Tracker.getInstance().trackEventWithAttrs("appupdate_download_retry", extraParams);
                        }
                    }, RETRY_DELAY_MS);
                } else {
                    // The recursive call burns another retry slot, so a null downloadInfo only
                    // ends up in the final-failure branch once retryCount exceeds RETRY_TIMES.
                    onDownloadFailed(1, "retry but the entity is null.");
                }
            } else {
                Logger.log(TAG, "onDownloadFailed errorCode = " + errorCode + "  error reason = " + reason);
                if (context != null) {
                    if (errorCode == 4) {
                        TipHelper.getInstance().showTip(context, context.getString(R.string.install_failed_tips));
                    }
                    DownloadNotifier.getInstance().hide(context);
                }

                // 重试次数用尽或安装失败，下载失败
                UpgradeDialogManager.getInstance().removeCustomDialog();

                // The counter is reset only on final failure; a successful download leaves it
                // where it was, so later downloads start with fewer retries left.
                retryCount = 0;

                // 上报下载失败
                new Thread("UpgradeSDK-report") {
                    @Override
                    public void run() {
                        Map<String, Object> extraParams = new HashMap<>();
                        extraParams.put("error_code", errorCode);
                        extraParams.put("version_id", versionId);
                        extraParams.put("task_id", taskId);
                        extraParams.put("update_type", updateType);
                        extraParams.put("error_reason", reason);
                        UpgradeConfig.IGetUid iGetUid = UpgradeConfig.iGetUid;
                        if (iGetUid != null) {
                            extraParams.put("uid", iGetUid.getDidiPassengerUid());
                        }
                        long cost = System.currentTimeMillis() - downloadStartTime;
                        extraParams.put("time_long", cost);
                        if (context != null) {
                            extraParams.put("network", NetworkInfo.getNetworkType());
                            extraParams.put("operator", NetworkInfo.getOperator(context.getApplicationContext()));
                        }
                        String ip = DeviceInfo.hashUrl(apkUrl);
                        extraParams.put("ip", ip);
                        Tracker.getInstance().trackEventWithAttrs("appupdate_download_fail", extraParams);
                    }
                }.start();
            }
        }

        @Override
        public void onPatchStart() {
            Logger.log(TAG, "onPatchStart ");
            // 下载到新版本，开始merge补丁
        }

        @Override
        public void onPatchSuccess(File file) {
            final String filePath = file.getAbsolutePath();
            Logger.log(TAG, "onPatchSuccess file = " + filePath);
            if (context != null) {
                DownloadNotifier.getInstance().hide(context);
                DownloadNotifier.getInstance().notifySuccess(context, filePath);
            }

            // The install dialog is kept for forced upgrades or when the progress bar is enabled,
            // the same rule onProgress uses.
            if (forceUpgrade || UpgradeConfig.isShowUpgradeDialogBarProgress) {
                UpgradeDialogManager.getInstance().showInstallDialog(forceUpgrade, filePath);
            } else {
                UpgradeDialogManager.getInstance().removeCustomDialog();
            }

            if (context != null) {
                UpgradePrefs prefs = UpgradePrefs.getInstance(context);
                prefs.putInt("key_task_id", taskId);
                prefs.putInt("key_version_id", versionId);
                prefs.putInt("key_update_type", updateType);
                prefs.putInt("key_app_version", DeviceInfo.getVersionCode());
                // These values are what handleFirstStart compares on the next launch to detect the
                // install and delete this file.
                prefs.putString("key_update_apk_old_path", filePath);
            }
        }

        @Override
        public void onPatchFailed(int patchErrorCode) {
            Logger.log(TAG, "onPatchFailed errorCode = " + patchErrorCode);
            if (context != null) {
                DownloadNotifier.getInstance().hide(context);
            }
            UpgradeDialogManager.getInstance().removeCustomDialog();

            Map tracker = new HashMap();

            tracker.put("error_code", patchErrorCode);
            String reason = "onPatchFailed errorCode = " + patchErrorCode;
            // Codes without a case keep the generic text built from the numeric code.
            switch (patchErrorCode) {
                case 4:
                    reason = "apk 重新命名失败";
                    break;
                case 5:
                    reason = "没有足够的存储空间";
                    break;
                case 6:
                case 7:
                    reason = "md5校验失败！";
                    break;
                case 9:
                    reason = "文件目录创建失败";
                    break;
            }
            tracker.put("error_reason", reason);
            tracker.put("version_id", versionId);
            tracker.put("task_id", taskId);
            tracker.put("update_type", updateType);
            Tracker.getInstance().trackEventWithAttrs("appupdate_patch_fail", tracker);
        }

        @Override
        public void onProgress(int compeletePercent) {
            // 0~100
            if (forceUpgrade || UpgradeConfig.isShowUpgradeDialogBarProgress) {
                // 强制升级或展示弹窗进度条时更新弹窗的progress
                UpgradeDialogManager.getInstance().updateProgress(compeletePercent);
            }

            if (context != null) {
                // 同时更新通知Notification的progress
                DownloadNotifier.getInstance().updateProgress(context, compeletePercent);
            }

        }
    };

    /**
     * Declared after defaultCallback so that field is already assigned when this initializer
     * copies it.
     */
    public IUpgradeCallback callback = defaultCallback;

    public int retryCount = 0;

    public long downloadStartTime;

    /**
     * 设置外部回调
     *
     * @param callback
     */
    public void setCallback(IUpgradeCallback callback) {
        // A null argument restores the built-in handler rather than leaving callback null, because
        // requestUpgrade and handleUpgradeResponse call it without a null check.
        this.callback = callback == null ? defaultCallback : callback;
    }

    public UpgradeDialog.Listener dialogListener = new UpgradeDialog.Listener() {
        @Override
        public void onUpgrade(response.UpgradeResponse info) {
            UpgradeResponse response = (UpgradeResponse) info;
            if (response == null) {
                return;
            }

            downloadInfo = DownloadInfo.fromResponse(response);

            Logger.log(TAG, "click confirm : file url = " + downloadInfo.downloadUrl);
            Map<String, Object> tracker = new HashMap<>();
            tracker.put("task_id", taskId);
            tracker.put("version_id", versionId);
            tracker.put("update_type", updateType);
            tracker.put("download_type", downloadInfo.isApk ? 1 : 2);
            // 用户点击dialog区域
            Tracker.getInstance().trackEventWithAttrs("appupdate_alert_update_ck", tracker);

            apkUrl = response.apkUrl;

            // A forced upgrade keeps its dialog open to show progress.
            if (!response.isForce && !UpgradeConfig.isShowUpgradeDialogBarProgress) {
                UpgradeDialogManager.getInstance().removeCustomDialog();
            }

            if (context == null) {
                return;
            }

            // 常驻通知栏
            DownloadNotifier.getInstance().showProgress(context);

            //开始下载
            UpgradeDownloadManager.getInstance().startDownload(context, downloadInfo, callback);
            TipHelper.getInstance().showTip(context, context.getString(R.string.click_to_download));
        }

        @Override
        public void onIgnore() {
            UpgradeDialogManager.getInstance().removeCustomDialog();
            Logger.log(TAG, "click ignore");
            Tracker.getInstance().trackEventWithAttrs("appupdate_alert_ignore_ck", extraParams);

            // Only a non-forced ignore resets the interval clock, so a forced dialog can appear
            // again on the next check.
            if (!forceUpgrade) {
                // 非强制升级，点击忽略，更新升级间隔时间
                long now = System.currentTimeMillis();
                Logger.log(TAG, "set show dialog time = " + now);
                UpgradePrefs.getInstance(context).putLong("key_update_interval", now);
            }
        }

        @Override
        public void onShow() {
            // 弹窗显示
            Logger.log(TAG, "dialog show");
            Tracker.getInstance().trackEventWithAttrs("appupdate_alert_sw", extraParams);
            // Records the shown version so canShowDialog shows a grey-release dialog only once per
            // app version.
            if (updateType == 2) {
                UpgradePrefs.getInstance(context).putString("key_last_version", DeviceInfo.getVersionName());
            }
        }

        @Override
        public void onDismiss() {
            // 弹窗消失
            Logger.log(TAG, "dialog dismiss");
        }
    };

    /**
     * 日志开关
     */
    public void setLogEnabled(boolean enabled) {
        Logger.setEnabled(enabled);
    }

}
