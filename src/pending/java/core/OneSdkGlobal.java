package core;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.BusinessParam;
import com.didi.safety.onesdk.report.OneSDKLogBeanForcarface;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.omega.sdk.Omega;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.AppInitializer;

import base.BackendConfig;
import base.Bootstrap;
import base.PrefStore;
import base.ResultTracker;
import base.SessionManager;

import ff.MarkCallback;

import config.BackendOptions;

import crypto.Encryption;

import device.DeviceUtils;

import guard.GuardCore;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import result.AudioListener;
import result.CollectCallback;
import result.ResultEnum;

import thread.ThreadHelper;

import url.UrlHelper;

public class OneSdkGlobal {
    public static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;

    // 上传文件加密
    public static boolean encrypt = true;
    public static Context appContext;
    public static String sdkVersion;
    /**
     * 入参。具体请查看OneSdkParam解释。
     */
    public static OneSdkParam sdkParam;
    /**
     * sdk的token
     */
    public static String cacheToken;
    public static String traceId;

    public static JSONObject h5Params;
    public static BusinessParam businessParam;
    /**
     * 是否上报错误
     */
    public static boolean reportErrors;
    public static boolean testMode;
    public static boolean silent;
    public static String hostUrl;
    public static String webBaseUrl;
    public static volatile PrefStore prefStore;

    // 产品分类
    public static int productType;
    // 配置的活体方案
    public static int alivePlan = -1;
    // H5的操作结果回调
    public static ResultDelegate delegate;
    // 用于发送采集的结果
    public static CollectCallback pendingCallback;

    public static long skipTime = -1;
    // 用于缓存算法日志
    public static LogBuilder logBuilder = new LogBuilder();

    public static String h5localeTag = null;

    /**
     * SDK context wrapped with the locale from OneSdkParam
     */
    public static Context localeContext;

    public static volatile LogUploader logger;
    public static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();

    public static String videoEncodeSize;
    public static String videoEncodeTime;

    public static String processType;

    public static AtomicBoolean mOneAudioProcessing = new AtomicBoolean(false);
    public static List<AudioListener> mOneAudioListeners = new ArrayList<>();

    public static void setH5Params(JSONObject h5Params) {
        OneSdkGlobal.h5Params = h5Params;
    }

    public static void setSilent(boolean silent) {
        OneSdkGlobal.silent = silent;
    }

    /**
     * 设置host
     */
    public static void setHostUrl(String hostUrl) {
        // The host is stored formatted, while the analytics event records the raw value that was
        // passed in.
        OneSdkGlobal.hostUrl =UrlHelper.formatHost(hostUrl);
        Map<String, Object> evtMap = new HashMap<>();
        evtMap.put("host_origin", hostUrl);
        Omega.trackEvent("pub_sstg_onesdk_host_en", buildEventParams(evtMap));
    }

    public static void uploadLog(String hitFile) {
        getLogger().upload(hitFile);
    }

    public static void setTestMode(boolean testMode) {
        OneSdkGlobal.testMode = testMode;
    }

    /**
     * 配置OneSdkParam参数
     */
    public static void setParam(OneSdkParam param) {
        sdkParam = param;
    }

    public static void setSdkVersion(String sdkVersion) {
        OneSdkGlobal.sdkVersion = sdkVersion;
    }

    public static JSONObject getH5Params() {
        return h5Params;
    }

    public static void setProductType(int productType) {
        OneSdkGlobal.productType = productType;
    }

    public static void setProcessType(String processType) {
        OneSdkGlobal.processType = processType;
    }

    public static int getProductType() {
        return productType;
    }

    public static String getHost() {
        return sdkParam == null ? "" : sdkParam.host != null ? sdkParam.host : "";
    }


    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Joins a path onto the host URL after dropping at most one leading '/'. For example "/a/b"
     * becomes host + "a/b". Empty input gives null.
     */
    public static String buildHostUrl(String relativeStr) {
        if (TextUtils.isEmpty(relativeStr)) {
            return null;
        }
        if ('/' != relativeStr.charAt(0)) {
            return getHostUrl() + relativeStr;
        } else {
            return getHostUrl() + relativeStr.substring(1);
        }
    }

    public static UploadHelper getReporter() {
        return UploadHelper.getInstance();
    }

    /**
     * Double-checked lazy creation. The field is volatile, so other threads never see a partially
     * built store. It needs appContext to be set by init first.
     */
    public static PrefStore getPrefStore() {
        if (prefStore == null) {
            synchronized (OneSdkGlobal.class) {
                if (prefStore == null) {
                    prefStore = new PrefStore(getAppContext(), "onesdk_sp");
                }
            }
        }
        return prefStore;
    }

    /**
     * Same lazy, volatile pattern as getPrefStore. The uploader is shared until it is replaced.
     */
    public static LogUploader getLogger() {
        if (logger == null) {
            synchronized (OneSdkGlobal.class) {
                if (logger == null) {
                    logger = new LogUploader(null);
                }
            }
        }
        return logger;
    }

    /**
     * Uses the app's default resources when no locale is set. Otherwise it lazily builds and
     * caches a context for sdkParam.locale, which finishSession clears. Any failure falls back to
     * the default resources.
     */
    public static String getLocalizedString(@StringRes int id) {
        if (sdkParam == null || TextUtils.isEmpty(sdkParam.locale)) {
            return getAppContext().getResources().getString(id);
        }
        try {
            if (localeContext == null) {
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                configuration.setLocale(LocaleUtil.toLocale(getCurrentSdkParam().locale));
                localeContext = appContext.createConfigurationContext(configuration);
            }
            Context context = localeContext != null ? localeContext : getAppContext();
            return context.getResources().getString(id);
        } catch (Throwable ignore) {
        }
        return getAppContext().getResources().getString(id);
    }

    public static boolean isCameraPermissionBackloaded() {
        return sdkParam != null ? sdkParam.cameraPermissionBackloaded : false;
    }

    public static void notifyResult(final ResultEnum resultEnum, final JSONObject result) {
        finishSession(resultEnum, result);
    }

    /**
     * Ends the session. It reports a non-success exit code when reportErrors is set, tells every
     * audio listener the process has ended, closes the log upload, and clears the per-session
     * locale context, business and H5 params. It then delivers the result to pendingCallback at
     * most once.
     */
    public static void finishSession(final ResultEnum resultEnum, final JSONObject result) {
        if (reportErrors && ResultEnum.SUCCESS.code != resultEnum.code) {
            getBuryPoint().reportExitCode(resultEnum.code);
        }
        // The audio flag is cleared and the listeners are notified, then the same block runs
        // again. The second pass only does work if a listener re-registered while onProcessEnd was
        // running.
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (AudioListener listener : mOneAudioListeners
            ) {
                listener.onProcessEnd();
            }
            mOneAudioListeners.clear();
        }
        mOneAudioProcessing.getAndSet(false);
        if (!mOneAudioListeners.isEmpty()) {
            for (AudioListener listener : mOneAudioListeners
            ) {
                listener.onProcessEnd();
            }
            mOneAudioListeners.clear();
        }
        // 结束上报日志
        getLogger().finish();
        localeContext = null;
        businessParam = null;
        h5Params = null;
        SessionManager.getInstance().reset();
        if (pendingCallback != null) {
            final CollectResult collectResult;
            // Only the global biometric business converts codes through buildCollectResult. Every
            // other type passes the code and message through unchanged.
            if (OneSdkGlobal.sdkParam != null && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == OneSdkGlobal.sdkParam.bizType) {
                collectResult = buildCollectResult(resultEnum, result);
            } else {
                collectResult = new CollectResult(resultEnum.code, resultEnum.message, result);
            }
            if (null != sdkParam) {
                collectResult.setOneId(sdkParam.oneId);
            }
            // source is "1" only when both productType and alivePlan equal 6. Any other
            // combination, including the reset value -1, gives "0".
            if (productType == 6 && alivePlan == 6) {
                collectResult.source = "1";
            } else {
                collectResult.source = "0";
            }
            // Copies the callback into a local and nulls the field before posting. This way a
            // second finishSession call cannot deliver a result to the same callback again.
            final CollectCallback dest = pendingCallback;
            pendingCallback = null;
            // The caller's onResult always runs on the main thread, after this method returns,
            // whatever thread finished the session.
            ThreadHelper.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dest.onResult(collectResult);
                }
            });
        }
    }

    public static void initBackend(Context ctx) {
        BackendConfig.init(BackendOptions.fromContext(ctx));
    }

    /**
     * Reports false whenever the SDK is not ready, meaning the app context or business param is
     * missing, regardless of the flag.
     */
    public static boolean isAudioProcessing() {
        if (isReady()) {
            return mOneAudioProcessing.get();
        }
        return false;
    }

    public static String getLocaleTag() {
        return h5localeTag;
    }

    public static boolean isReady() {
        return appContext != null && businessParam != null;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * True only when algorithm logging is enabled, the business is global face, and the live plan
     * is 4 or 10.
     */
    public static boolean isLiveDetection() {
        if (!ApolloHolder.isAlgoLogEnabled())
            return false;

        if (sdkParam != null && BIZ_TYPE.TYPE_GLOBAL_FACE == sdkParam.bizType) {
            if (4 == alivePlan || 10 == alivePlan) {
                return true;
            }
        }

        return false;
    }

    /**
     * The token is passed to the logger twice: once plain, and once together with the current
     * encrypt flag. So encrypt must be set before calling this.
     */
    public static void setCacheToken(String token) {
        cacheToken = token;
        getLogger().setToken(token);
        getLogger().setTokenEncryption(token, encrypt);
    }

    public static String getHostUrl() {
        return TextUtils.isEmpty(hostUrl) ? "https://security.example/" : hostUrl;
    }

    public static BusinessParam getBusinessParam() {
        return businessParam;
    }

    public static void setTraceId(String traceId) {
        OneSdkGlobal.traceId = traceId;
    }

    public static String getCacheToken() {
        return cacheToken;
    }

    /**
     * Once a callback from h5 delegate is attached, the result will be notified by
     * h5 first. This is just a proxy. Attach null to back to original mode.
     */
    public static ResultDelegate attachDelegate(ResultDelegate d) {
        delegate = d;
        return d;
    }

    public static void setReportErrors(boolean enabled) {
        reportErrors = enabled;
    }


    public static void setBusinessParam(BusinessParam param) {
        businessParam = param;
    }

    /**
     * 全球化光脸比对  结果转换
     */
    public static CollectResult buildCollectResult(ResultEnum resultEnum, JSONObject result) {
        int code = resultEnum.code;
        String message = resultEnum.message;
        if (100009 == code || 100023 == code) {
            getPrefStore().remove("biometric_info").apply();
            resultEnum = ResultEnum.GLOBAL_BIOMETRIC_CHANGED;
            code = resultEnum.code;
            message = resultEnum.message;
        }

        final CollectResult collectResult = new CollectResult(code, message, result);
        // An unset or empty processType is reported as "0".
        if (TextUtils.isEmpty(processType)) {
            collectResult.processType = "0";
        } else {
            collectResult.processType = processType;
        }
        collectResult.authenticationType = authType;
        return collectResult;
    }

    public static OneSdkParam getSdkParam() {
        return sdkParam;
    }

    public static String getBaseUrl() {
        return TextUtils.isEmpty(webBaseUrl) ? getHostUrl() : webBaseUrl;
    }


    /**
     * Final reporting path. The order is encryption report, algorithm log, clearing the shared
     * buffers, starting the upload, a success toast, analytics, and last dispatchResult. That
     * means the result callback fires only after the tracking events have been queued.
     */
    public static void reportResult(final ResultEnum resultEnum, final JSONObject result) {
        Encryption.getInstance().report(resultEnum, getBuryPoint());
        // The algorithm log is capped at the last 50 * 1024 = 51200 chars, so the most recent
        // lines, which include the exit code just appended, are always kept.
        if (isLiveDetection()) {
            logBuilder.appendLogLine("->exitAndCallbackBiz,").appendLogLine("code=").appendInt(resultEnum != null ? resultEnum.code : 0);
            String content = logBuilder.toString();
            if (content != null && content.length() > 50 * 1024) {
                content = content.substring(content.length() - 50 * 1024);
            }
            getBuryPoint().reportAlgoLog(content);
        }
        // The buffer is emptied even when live detection is off, so log text never carries over
        // into the next session.
        logBuilder.setLength(0);
        ResultTracker.getInstance().clear();
        UploadHelper helper = getReporter();
        // With no reporter, only the last recorded upload state is reported and nothing is
        // uploaded.
        if (null == helper) {
            getBuryPoint().reportUploadState(UploadHelper.getLastState(), UploadHelper.getLastDetail());
        } else {
            helper.startUpload();
        }
        if (resultEnum.code == ResultEnum.SUCCESS.code) {
            if (!silent) {
                ToastHelper.showToast(getAppContext(), getLocalizedString(R.string.safety_onesdk_upload_success));
            }
            if (sdkParam != null && sdkParam.bizType != null) {
                ThreadHelper.workHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the work thread and re-reads sdkParam there. A null check done
                        // earlier on the caller thread does not cover a later change. The key is
                        // "enCalculationCount" followed by the biz type ordinal, for example
                        // "enCalculationCount3".
                        OneSdkGlobal.getPrefStore().putInt("enCalculationCount" + OneSdkGlobal.getSdkParam().bizType.ordinal(), 0).apply();
                    }
                });
            }
        }

        Map<String, Object> evtMap = new HashMap<>();
        evtMap.put("code", resultEnum.code);
        // For OCR, one "pub_sstg_onesdk_ex" event is sent per card type. The map is reused, so
        // each event carries that card's "ocr_type". An empty card list sends no event at all.
        if (sdkParam != null && sdkParam.bizType == BIZ_TYPE.TYPE_OCR
                && sdkParam.cardArray != null) {//证件上传OCR
            for (int i = 0; i < sdkParam.cardArray.size(); i++) {
                evtMap.put("ocr_type", sdkParam.cardArray.get(i));
                Omega.trackEvent("pub_sstg_onesdk_ex", buildEventParams(evtMap));
            }
        } else if (sdkParam != null && sdkParam.bizType == BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {//光脸比对
            // isDowngrade is 1 whenever authType is anything other than BIOMETRIC.
            evtMap.put("isDowngrade", authType != AUTHENTICATION_TYPE.BIOMETRIC ? 1 : 0);
            if (result != null) {
                try {
                    if (result.has("subCode")) {
                        evtMap.put("subCode", result.get("subCode"));
                    }
                    if (result.has("subMessage")) {
                        evtMap.put("subMessage", result.get("subMessage"));
                    }
                } catch (Throwable ignore) {
                }
            }
            Omega.trackEvent("pub_sstg_onesdk_ex", buildEventParams(evtMap));
        } else {
            Omega.trackEvent("pub_sstg_onesdk_ex", buildEventParams(evtMap));
        }

        dispatchResult(resultEnum, result);
    }

    public static void setDelegate(ResultDelegate delegate) {
        OneSdkGlobal.delegate = delegate;
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    public static void setPendingCallback(CollectCallback callback) {
        pendingCallback = callback;
    }

    public static OneSdkParam getCurrentSdkParam() {
        return sdkParam;
    }

    /**
     * Unlike getLocalizedString, this reads the locale without a null check on sdkParam, so it
     * expects a param to have been set.
     */
    public static String getFormattedString(@StringRes int id, Object... args) {
        if (TextUtils.isEmpty(getCurrentSdkParam().locale)) {
            return getAppContext().getResources().getString(id, args);
        }
        try {
            if (localeContext == null) {
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                configuration.setLocale(LocaleUtil.toLocale(getCurrentSdkParam().locale));
                localeContext = appContext.createConfigurationContext(configuration);
            }
            if (localeContext != null) {
                return localeContext.getResources().getString(id, args);
            } else {
                return getAppContext().getResources().getString(id, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return getAppContext().getResources().getString(id, args);
        }
    }

    public static String getTraceId() {
        return traceId;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Stores the application context rather than the passed one, so no activity is retained by the
     * static field.
     */
    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
        AppInitializer.init(ctx);
        DeviceUtils.init(ctx);
        Bootstrap.init();
    }

    public static void setLocaleTag(String localeTag) {
        OneSdkGlobal.h5localeTag = localeTag;
    }

    public static void initCore() {
        GuardCore.init(appContext);
    }

    /**
     * Same joining rule as buildHostUrl, but based on getBaseUrl, which falls back to the host URL
     * when no web base URL is set.
     */
    public static String buildWebUrl(String suffixUrl) {
        if (TextUtils.isEmpty(suffixUrl)) {
            return null;
        }
        if ('/' != suffixUrl.charAt(0)) {
            return getBaseUrl() + suffixUrl;
        } else {
            return getBaseUrl() + suffixUrl.substring(1);
        }
    }

    /**
     * 上报结果
     */
    public static void reportStatus(ResultEnum result) {
        reportResult(result, null);
    }

    /**
     * Every analytics event carries the channel, SDK version, business identifiers and device
     * fields. Keys from param are written last and override any common key with the same name. Any
     * exception while building leaves a partial map rather than failing the event.
     */
    public static Map<String, Object> buildEventParams(Map<String, Object> param) {
        Map<String, Object> evtMap = new HashMap<>();
        evtMap.put("channel", "1");
        try {
            evtMap.put("sdk_version", getSdkVersion());
            if (getCurrentSdkParam() != null) {
                evtMap.put("biz_code", getCurrentSdkParam().bizCode);
                // A null bizType throws here. The fields collected so far are still returned,
                // because the catch below swallows the exception.
                evtMap.put("biz_type", getCurrentSdkParam().bizType.ordinal());
                evtMap.put("oneid", getCurrentSdkParam().oneId);
                if (getCurrentSdkParam().bizType == BIZ_TYPE.TYPE_FACE ||
                        getCurrentSdkParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    evtMap.put("alive_plan", alivePlan);
                }
            }
            if (getAppContext() != null) {
                evtMap.put("model", DeviceUtils.getDeviceModelFor(getAppContext()));
                evtMap.put("brand", DeviceUtils.getBrandFor(getAppContext()));
                evtMap.put("os_version", DeviceUtils.getOsVersionFor(getAppContext()));
                evtMap.put("app_version", DeviceUtils.getAppVersionFor(getAppContext()));
                evtMap.put("package_name", DeviceUtils.getPackageNameFor(getAppContext()));
            } else {
                evtMap.put("model", DeviceUtils.getDeviceModel());
                evtMap.put("brand", DeviceUtils.getBrand());
                evtMap.put("os_version", DeviceUtils.getOsVersion());
                evtMap.put("app_version", DeviceUtils.getAppVersion());
                evtMap.put("package_name", DeviceUtils.getPackageName());
            }
            if (param != null) {
                for (Map.Entry<String, Object> entry : param.entrySet()) {
                    evtMap.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable error) {
        }
        return evtMap;
    }

    public static BuryPoint getBuryPoint() {
        BuryPoint.Params params = new BuryPoint.Params();
        if (sdkParam != null) {
            params.oneId = sdkParam.oneId;
            params.token = sdkParam.token;
            params.bizCode = sdkParam.bizCode;
            params.cardArray = sdkParam.cardArray;
        }
        return new BuryPoint(params);
    }

    public static void resetAlivePlan() {
        alivePlan = -1;
    }

    public static void setWebBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl) &&
                '/' != baseUrl.charAt(baseUrl.length() - 1)) {
            OneSdkGlobal.webBaseUrl = baseUrl + "/";
        } else {
            OneSdkGlobal.webBaseUrl = baseUrl;
        }
    }

    /**
     * Sends the final result either straight to finishSession or first through the attached
     * delegate. The delegate gets a continuation that detaches it and then finishes the session. A
     * delegate that never runs the continuation leaves pendingCallback unfired and the session
     * state uncleared.
     */
    public static void dispatchResult(final ResultEnum resultEnum, final JSONObject result) {
        ResultDelegate deleg = delegate;
        if (deleg == null) {
            finishSession(resultEnum, result);
        } else {
            deleg.handleResult(resultEnum, result, new Runnable() {
                @Override
                public void run() {
                    attachDelegate(null);
                    notifyResult(resultEnum, result);
                }
            });
        }
    }

    public static void setAuthType(AUTHENTICATION_TYPE authType) {
        OneSdkGlobal.authType = authType;
    }

    /**
     * Without a reporter, the callback gets STATE_EXCEPTION synchronously on the caller's thread.
     */
    public static void uploadData(byte[] bytes, int bizType, String path, MarkCallback callback) {
        if (getReporter() == null) {
            callback.onResult(ResultEnum.STATE_EXCEPTION);
            return;
        }
        getReporter().uploadData(bytes, bizType, path, callback);
    }

    public static void reportLog(OnesdkLogBean onesdkLogBean) {
        reportLogWithTag(null, onesdkLogBean);
    }

    public static void reportLogWithTag(String tag, OnesdkLogBean onesdkLogBean) {
        // The timestamp is set here at report time, overwriting any value already in the bean.
        onesdkLogBean.client_timestamp = System.currentTimeMillis();
        if (DeviceUtils.isDebuggable(getAppContext())) {
            String json = "\n--------" + onesdkLogBean.eventid + "-------------------------------------------";
            json = gson.toJson(onesdkLogBean);
        }
        if (TextUtils.isEmpty(tag)) {
            getLogger().log(onesdkLogBean);
        } else {
            getLogger().logWithTag(onesdkLogBean, tag, null);
        }
    }

    public static void reportForcarfaceLog(OneSDKLogBeanForcarface forcarfaceLogBean) {
        forcarfaceLogBean.client_timestamp = System.currentTimeMillis();
        if (DeviceUtils.isDebuggable(getAppContext())) {
            String json = "\n--------" + forcarfaceLogBean.eventid + "-------------------------------------------";
            json = gson.toJson(forcarfaceLogBean);
        }
        getLogger().log(forcarfaceLogBean);
    }

    /**
     * On any failure this reports the error and returns the exception message in place of an
     * encoded token.
     */
    public static String getEncodedToken() {
        try {
            return URLEncoder.encode(GuardCore.getResultOrPending(true), "UTF-8");
        } catch (Throwable ign) {
            getBuryPoint().reportEncodeError(ign.getMessage());
            return ign.getMessage();
        }
    }

    public static class LogBuilder {
        /**
         * StringBuffer is synchronized, so single appends from different threads do not corrupt
         * it. Chains of appends can still interleave.
         */
        public StringBuffer buffer = new StringBuffer();

        public LogBuilder appendInt(int i) {
            buffer.append(i);
            return this;
        }

        public LogBuilder appendFloat(float f) {
            buffer.append(f);
            return this;
        }

        public LogBuilder appendBoolean(boolean b) {
            buffer.append(b);
            return this;
        }

        public LogBuilder appendLong(long l) {
            buffer.append(l);
            return this;
        }

        public void setLength(final int len) {
            buffer.setLength(len);
        }

        /**
         * Text starting with "->" and longer than 2 chars starts a new line with a timestamp, for
         * example "->a" becomes "\n->2024-…, a". Anything else is appended raw, and null appends
         * "null".
         */
        public LogBuilder appendLogLine(final CharSequence seq) {
            if (seq != null && seq.length() > 2 && '-' == seq.charAt(0) && '>' == seq.charAt(1)) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    buffer.append("\n->").append(f.format(new Date())).append(", ")
                            .append(seq.subSequence(2, seq.length()));
                } catch (Throwable ign) {
                    buffer.append("\n->").append(System.currentTimeMillis()).append(", ")
                            .append(seq.subSequence(2, seq.length()));
                }
            } else {
                buffer.append(seq);
            }
            return this;
        }

        @NonNull
        @Override
        public String toString() {
            return buffer.toString();
        }
    }
}
