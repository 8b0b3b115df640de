package faceverify;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.fusion.SafetyGodModule;

import appcontext.AppContext;
import client.ClientAppInfo;
import client.VerifyCallback;
import common.BubbleBitmapParams;
import common.Conditions;
import common.DebugMode;
import engine.VerifyEngine;
import result.ResultListener;
import result.VerifyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifier {

    public static final int SAFETY_STYLE_HH = 4;
    public static final int SAFETY_STYLE_KF = 1;

    public static String token;
    public static ClientAppInfo clientAppInfo;
    public static VerifyCallback callback;
    public static int customStyle = 0;
    public static String customUrl;

    /**
     * 初始化SDK
     */
    @Deprecated
    public static void initSdk(Context context) {
        // The app context and bitmap parameters are set up before the engine, which takes the same
        // context.
        AppContext.init(context);
        BubbleBitmapParams.init();
        FusionEngine.export("SafetyGodModule", SafetyGodModule.class);
        VerifyEngine.init(context);
    }

    public static void setLogTag(String tag) {

    }

    /**
     * Style and URL are stored before init so they are already set when the SDK initialises.
     */
    public static void init(Context context, @NonNull ClientAppInfo clientAppInfo, String customUrl, int style) {
        FaceVerifier.customStyle = style;
        FaceVerifier.customUrl = customUrl;
        FaceVerifier.init(context, clientAppInfo);
    }

    /**
     * This path sets no ClientAppInfo, so getClientAppInfo fails until init with ClientAppInfo is
     * called.
     */
    public static void initWithUrl(Context context, String customUrl) {
        FaceVerifier.customUrl = customUrl;
        FaceVerifier.initSdk(context);
    }

    public static void init(Context context, @NonNull ClientAppInfo clientAppInfo) {
        initSdk(context);
        // clientAppInfo is assigned only after initSdk returns.
        FaceVerifier.clientAppInfo = clientAppInfo;
    }


    /**
     * 设置回调接口
     */
    public static void setCallback(@NonNull VerifyCallback callback) {
        FaceVerifier.callback = callback;
        // The callback is kept here for notifyCallback and is also handed to the engine.
        VerifyEngine.setCallback(callback);
    }

    /**
     * 设置 Token
     */
    public static void setToken(String accessToken) {
        token = accessToken;
    }

    /**
     * 获取 Token
     */
    public static String getToken() {
        return token;
    }


    public static String getClientAppInfo() {
        // Precondition: init must have supplied a ClientAppInfo. Conditions.check is given the
        // failure message for when it is missing.
        Conditions.check(hasClientAppInfo(), "clientAppInfo==null!!!");
        String clientAppInfoStr = clientAppInfo.toInfoString();
        return clientAppInfoStr;
    }

    public static boolean hasClientAppInfo() {
        return clientAppInfo != null;
    }

    /**
     * Messages are dropped when no callback is registered or the JSON is null or empty.
     */
    public static void notifyCallback(String json) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        callback.onMessage(json);
    }

    /**
     * With debug mode on, a null context or config throws. Otherwise the call returns silently and
     * resultCallback is never invoked.
     */
    public static void startVerify(@NonNull Context context, @NonNull VerifyParams config,
                                   @NonNull ResultListener resultCallback) {
        if (context == null) {
            if (DebugMode.isEnabled()) {
                throw new NullPointerException(" context should not be null");
            } else {
                return;
            }
        }
        if (config == null) {
            if (DebugMode.isEnabled()) {
                throw new NullPointerException(" config should not be null");
            } else {
                return;
            }
        }

        // A JSONException stops filling the remaining keys, but the engine is still started with
        // whatever was put so far.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keeperId", config.getKeeperId());
            jsonObject.put("bizCode", config.getBizCode());
            jsonObject.put("token", config.getToken());
            jsonObject.put("cardArray", config.getCardArray());
            jsonObject.put("debug", config.isDebug());
            jsonObject.put("debugEnv", config.getDebugEnv());
            jsonObject.put("style", config.getStyle());
            jsonObject.put("enableScreenRecord", config.isEnableScreenRecord());
            jsonObject.put("cameraPermissionInstructions", config.getCameraPermissionInstructions());
            // The engine receives this flag as the string "1" or "0", not as a JSON boolean.
            jsonObject.put("cameraPermissionBackloaded", config.isCameraPermissionBackloaded() ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The last two arguments are the same fixed values that verify passes.
        VerifyEngine.start(jsonObject, resultCallback, false, "1");
    }

    public static void verify(VerifyConfig config, ResultCallback resultCallback) {
        VerifyEngine.verify(config, resultCallback, false, "1");
    }


    public interface ResultCallback {
        void onResult(VerifyResult result);
    }

    /**
     * Each setter writes into one shared VerifyConfig, and build returns that same instance, so
     * later setter calls also change configs already built.
     */
    public static class Builder {
        public VerifyConfig config = new VerifyConfig();

        public Builder setToken(String token) {
            VerifyConfig.setToken(config, token);
            return this;
        }

        public Builder setKeeperId(String keeperId) {
            VerifyConfig.setKeeperId(config, keeperId);
            return this;
        }

        public Builder setDebug(boolean debug) {
            VerifyConfig.setDebug(config, debug);
            return this;
        }

        public Builder setCardArray(String cardArray) {
            VerifyConfig.setCardArray(config, cardArray);
            return this;
        }

        public Builder setStyle(int style) {
            VerifyConfig.setStyle(config, style);
            return this;
        }

        public Builder setBizCode(String bizCode) {
            VerifyConfig.setBizCode(config, bizCode);
            return this;
        }

        public Builder setDebugEnv(String debugEnv) {
            VerifyConfig.setDebugEnv(config, debugEnv);
            return this;
        }

        public Builder setCameraPermissionInstructions(String cameraPermissionInstructions) {
            VerifyConfig.setCameraPermissionInstructions(config, cameraPermissionInstructions);
            return this;
        }

        public Builder setBizType(int bizType) {
            VerifyConfig.setBizType(config, bizType);
            return this;
        }

        public VerifyConfig build() {
            return config;
        }

    }

    public static class VerifyConfig {
        public String token;

        public String keeperId;

        public boolean debug;

        public String cardArray;

        public int style;

        public String bizCode;

        public String debugEnv;

        public String cameraPermissionInstructions;

        /**
         * bizType defaults to 0 when setBizType is never called.
         */
        public int bizType = 0;

        /**
         * The static setters return the value they assigned, so calls can be used as expressions.
         */
        public static String setToken(VerifyConfig config, String token) {
            return config.token = token;
        }

        public static String setKeeperId(VerifyConfig config, String keeperId) {
            return config.keeperId = keeperId;
        }

        public static boolean setDebug(VerifyConfig config, boolean debug) {
            return config.debug = debug;
        }

        public static String setCardArray(VerifyConfig config, String cardArray) {
            return config.cardArray = cardArray;
        }

        public static int setStyle(VerifyConfig config, int style) {
            return config.style = style;
        }

        public static String setBizCode(VerifyConfig config, String bizCode) {
            return config.bizCode = bizCode;
        }

        public static String setDebugEnv(VerifyConfig config, String debugEnv) {
            return config.debugEnv = debugEnv;
        }

        public static String setCameraPermissionInstructions(VerifyConfig config, String summaryText) {
            return config.cameraPermissionInstructions = summaryText;
        }

        public static int setBizType(VerifyConfig config, int bizType) {
            return config.bizType = bizType;
        }

        public int getBizType() {
            return bizType;
        }

        public String getToken() {
            return token;
        }

        public String getKeeperId() {
            return keeperId;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getCardArray() {
            return cardArray;
        }

        public int getStyle() {
            return style;
        }

        public String getBizCode() {
            return bizCode;
        }

        public String getDebugEnv() {
            return debugEnv;
        }

        public String getCameraPermissionInstructions() {
            return cameraPermissionInstructions;
        }
    }

}
