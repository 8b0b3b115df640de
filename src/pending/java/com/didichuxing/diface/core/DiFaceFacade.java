package com.didichuxing.diface.core;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.recorder2.ListParser;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceConfig;
import com.didichuxing.diface.DiFaceParam;
import com.didichuxing.diface.utils.DiFaceApi;
import com.didichuxing.diface.utils.HttpUtil;

import dispatch.EventBus2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import device.DeviceInfo;

import crypto.Crypto;

import network.ResponseCallback;

import collect.ResultCallback;

import launcher.OneSdkLauncher;

public class DiFaceFacade {
    public static final String[] FACE_PERMISSIONS;
    public static final String[] FACE_PERMISSION_CAMERA;
    public static volatile DiFaceFacade instance;
    public DiFaceConfig config;
    public int currentBizCode;
    public String defaultDescription;
    public boolean exiting;
    public Map<String, Object> extras;
    public boolean inProgress;
    public boolean initialized;
    public boolean keepAlive;
    public int mode;
    public DiFace.IDiFaceCallback pendingCallback;
    public int retryCount;
    public boolean secondaryInProgress;
    public DiFace.IDiFaceCallback secondaryCallback;
    public String sessionId;
    public List<String> allowedPackages;
    public String statusCode;
    public String token;

    private DiFaceFacade() {
        super();
        this.keepAlive = false;
        this.initialized = false;
        this.exiting = false;
        this.inProgress = false;
        this.secondaryInProgress = false;
        // -1 means no mode has been set.
        this.mode = -1;
    }

    static {
        // Network permissions needed for the session and collect requests; the camera one is kept
        // apart so it can be requested on its own.
        FACE_PERMISSIONS = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
        FACE_PERMISSION_CAMERA = new String[]{"android.permission.CAMERA"};
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Clears the in-progress flag before calling back, so a callback that starts a new session is
     * not blocked; the callback fires at most once because the slot is cleared before it is called.
     */
    public void notifyResult(DiFaceResult result) {
        this.inProgress = false;
        DiFace.IDiFaceCallback callback = this.pendingCallback;
        this.pendingCallback = null;
        if(callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Counts decimal digits of a positive value, e.g. 12345 gives 5; zero and negatives give 0.
     */
    public final int countDigits(long value) {
        int digits;
        for(digits = 0; value > 0; ++digits) {
            value /= 10;
        }

        return digits;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setDefaultDescription(String defaultDescription) {
        this.defaultDescription = defaultDescription;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public final void fetchSessionId(DiFaceParam param) {
        // A fresh key is made per fetch; its encrypted form goes out in the header so the server
        // can read the user info encrypted with the same key.
        byte[] data = Crypto.generateKey();
        DiFaceApi.putHeader("sc", Crypto.encryptKey(data));
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", param.getToken());
        map.put("bizCode", param.getBizCode());
        map.put("userInfoJson", Crypto.encrypt(param.getUserInfo(), data));
        // An empty base URL in the param falls back to defaultDescription, the same rule
        // startCollect uses.
        DiFaceApi.post(HttpUtil.buildUrl(TextUtils.isEmpty(param.getBaseUrl())?this.defaultDescription:param.getBaseUrl()), map, new ResponseCallback<SessionIdResult>() {
            @Override
            public void onFailure(int errno, String failure) {
                // Both failure and error paths report a parameter failure, which also frees the
                // callback slot for a new start.
                DiFaceFacade.this.notifyResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
            }

            @Override
            public void onSuccess(SessionIdResult result) {
                new StringBuilder().append("fetch sessionId ok, sessionId=").append(result.sessionId);
                param.setSessionId(result.sessionId);
                // The id is stored on the param as well as on the singleton so the launch that
                // follows and later getSessionId calls see the same value.
                DiFaceFacade.getInstance().setSessionId(result.sessionId);
                DiFaceFacade.launch(DiFaceFacade.this, param);
            }

            @Override
            public void onError(int code, String msg) {
                DiFaceFacade.this.notifyResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
            }
        });
    }

    public DiFaceConfig getConfig() {
        return this.config;
    }

    public String getToken() {
        return this.token;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Like notifyResult, but also clears the exiting flag.
     */
    public void finishWithResult(DiFaceResult result) {
        this.inProgress = false;
        this.exiting = false;
        DiFace.IDiFaceCallback callback = this.pendingCallback;
        this.pendingCallback = null;
        if(callback != null) {
            callback.onResult(result);
        }

        new StringBuilder().append("exit sdk, face result code====").append(result.resultCode.getCode());
        Map map = new HashMap<>();
        if(result.data != null) {
            map.putAll(result.data);
        }

        map.put("code", result.resultCode.getCode());
        // The digit count gives the order of magnitude of the duration, e.g. 4500 ms gives
        // "doCollect_4500_ms_4_range".
        map.put("wsgDuration", "doCollect_" + SecurityAccessWsgInterceptor.difaceGuideWsgDuration + "_ms_" + this.countDigits(SecurityAccessWsgInterceptor.difaceGuideWsgDuration) + "_range");
    }

    // A pending session of another business may be replaced when the host package is listed by the Apollo toggle.
    public final boolean shouldSkipRepeatEntry(DiFaceParam param) {
        // Only a live pending session from a different, non-zero business code can be displaced;
        // the same business re-entering, or no session at all, never skips.
        if(this.pendingCallback == null || this.currentBizCode == 0 || param.getBizCode() == this.currentBizCode) {
            return false;
        }
        else if(TextUtils.isEmpty(DeviceInfo.getPackageName())) {
            return false;
        }
        else {
            IToggle toggle = Apollo.getToggle("OneSDK_Repeat_Entry", false);
            if(toggle != null && toggle.isEnabled()) {
                IExperiment experiment = toggle.getExperiment();
                if(experiment != null) {
                    // The allowed list is refreshed from the experiment parameter on every check
                    // while the toggle is on; when the toggle is off or has no experiment, the
                    // list from an earlier call is kept.
                    this.allowedPackages = ListParser.parse(experiment.getParam("packageName", ""));
                }
            }

            // An empty or missing list means no package may replace a pending session.
            if(this.allowedPackages != null && this.allowedPackages.size() > 0 && this.allowedPackages.contains(DeviceInfo.getPackageName())) {
                return true;
            }
            return false;
        }
    }

    public boolean isExiting() {
        return this.exiting;
    }

    public void logSid(String sid) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("sid", sid);
        }
        catch (Throwable e) {
            ;
        }

    }

    /**
     * Requires init to have run; before that config is null.
     */
    public Context getContext() {
        return this.getConfig().getAppContext();
    }

    public void start(DiFaceParam param, DiFace.IDiFaceCallback callback) {
        if(param == null) {
            // A null param is answered at once and never occupies the callback slot.
            callback.onResult(new DiFaceResult(DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
            return;
        }

        // Clearing the callback here drops the earlier caller's callback without a result, so the
        // new request can take over the slot below.
        if(this.shouldSkipRepeatEntry(param)) {
            this.pendingCallback = null;
        }

        // A single callback slot guards against overlapping sessions: a second caller gets
        // ERROR_UNEXPECTED at once and the running session is untouched.
        if(this.pendingCallback == null) {
            // The business code is recorded before any network call, so shouldSkipRepeatEntry
            // compares later entries against this one.
            this.currentBizCode = param.getBizCode();
            this.pendingCallback = callback;
            // Without a session id one is fetched first, and launch runs from the success
            // callback; with one, collection starts at once.
            if(TextUtils.isEmpty(param.getSessionId())) {
                this.fetchSessionId(param);
            }
            else {
                launch(this, param);
            }
        }
        else {
            callback.onResult(new DiFaceResult(DiFaceResult.ResultCode.ERROR_UNEXPECTED));
        }
    }

    public String getDefaultDescription() {
        return this.defaultDescription;
    }

    public boolean isCollectEnabled() {
        return this.getConfig().isCollectEnabled();
    }

    /**
     * Separate slot for the secondary flow, so it never clears or fires the primary callback.
     */
    public void notifySecondary(DiFaceResult result) {
        this.secondaryInProgress = false;
        if(this.secondaryCallback != null) {
            this.secondaryCallback.onResult(result);
            this.secondaryCallback = null;
        }
    }

    public static void launch(DiFaceFacade facade, DiFaceParam param) {
        facade.startCollect(param);
    }

    public final void startCollect(DiFaceParam param) {
        // The mapping below is the only path that turns a collect result into a DiFaceResult, and
        // every branch ends in notifyResult, so the pending callback is always released whatever
        // code arrives.
        OneSdkLauncher.launch(new OneSdkParam.Builder().bizCode(param.getBizCode()).usageDescription(TextUtils.isEmpty(param.getUsageDescription())?"用于人脸识别，确认用户身份":param.getUsageDescription()).nameAndIdNo(param.getName(), param.getIdNo()).sessionId(param.getSessionId()).token(param.getToken()).bizType(BIZ_TYPE.TYPE_FACE).debugMode(false).baseUrl(TextUtils.isEmpty(param.getBaseUrl())?this.defaultDescription:param.getBaseUrl()).data(param.getData()).scene(param.getScene()).channel(param.getChannel()).source(param.getSource()).extraInfo(param.getExtraInfo()).build(), new ResultCallback() {
            @Override
            public void onResult(CollectResult result) {
                int code = result.code;
                if(code == 100000) {
                    DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.SUCCESS));
                }
                else {
                    if(code == 100001) {
                        // Code 100001 is split on a substring of the message, so a change in the
                        // server's wording moves a result between the two outcomes below.
                        if(result.message.contains("白名单")) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.SUCCESS_ACCORDDING_APOLLO));
                        }
                        else {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_COMPARE_FAILED));
                        }
                    }
                    else if(code == 100002) {
                        // Code 100002 is also split on message text; any other wording falls
                        // through to the over-times result.
                        if(result.message.contains("系统异常")) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_SERVER_ERROR));
                        }
                        else {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_OVER_TIMES));
                        }
                    }
                    else if(code == 100003) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_USER_INFO_NOT_COMPELETE));
                    }
                    else if(code == 100004) {
                        // Code 100004 reports over-times only when the message carries this
                        // phrase; otherwise it is treated as unexpected.
                        if(result.message.contains("失败次数过多")) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_OVER_TIMES));
                        }
                        else {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                        }
                    }
                    else if(code == 100020) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE));
                    }
                    else if(code == 999999) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                    }
                    else if(code == 700001) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.USER_CANCEL));
                    }
                    else if(code == 700002) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.USER_PERMISSION_NOT_GRANTED));
                    }
                    else if(code == 700003) {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_PARAM_INCORRECT));
                    }
                    else if(code != 700004 && code != 700005) {
                        if(code == 700010) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_SDK_NOT_INITIALIZED));
                        }
                        else if(code == 700013) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_ALPHA_SDK));
                        }
                        else if(code == 700201) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_FACE_AGREEMENT_DENY));
                        }
                        else if(code == 700202) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_UNDERWAY));
                        }
                        else if(code == 700203) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_FAILED));
                        }
                        else if(code == 700106) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_NET_ERROR));
                        }
                        else if(code == 700204) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED));
                        }
                        else if(code == 700205) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_APPEAL_SUCCESS_CAN_RETRY));
                        }
                        else if(code == 700206) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_TIME_OUT_EXIT));
                        }
                        else if(code == 700207) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.USER_CANCEL));
                        }
                        else if(code == 800000) {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                        }
                        else {
                            DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.ERROR_UNEXPECTED));
                        }
                    }
                    else {
                        DiFaceFacade.this.notifyResult(new DiFaceResult(result.oneId, DiFaceResult.ResultCode.FAILED_IO_EXCEPTION));
                    }

                }
            }
        });
    }

    public String getSessionId() {
        return this.sessionId;
    }

    /**
     * Only the first successful call takes effect; later calls are ignored even with a different
     * config.
     */
    public void init(DiFaceConfig config) {
        if(!this.initialized) {
            if(config != null && config.getAppContext() != null) {
                this.config = config;
                this.initialized = true;
            }
            else {
                // A null config or a config without an app context fails fast, leaving the facade
                // uninitialized.
                throw new RuntimeException("you can\'t initialize the diface sdk with empty config and context");
            }
        }
    }

    /**
     * Double-checked locking; the field is volatile so other threads never see a half-built
     * instance.
     */
    public static DiFaceFacade getInstance() {
        if(instance == null) {
            synchronized(DiFaceFacade.class) {
                if(instance == null) {
                    instance = new DiFaceFacade();
                }
            }
        }

        return instance;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * Parses the stored string on each call, so a null or non-numeric statusCode throws
     * NumberFormatException.
     */
    public int getStatusCode() {
        return Integer.valueOf(this.statusCode).intValue();
    }

    public void initTracking() {
        EventBus2.register(new tracking.TrackingHandler());
    }
}
