package com.didi.security.uuid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.security.uuid.newtoken.PassportDfpHandler;
import com.didi.security.wireless.Logger;
import com.didi.security.wireless.SecurityController;
import com.didi.security.wireless.SecurityLib;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播接收器，监听Passport的token刷新事件
 */
public class PassportRefreshReceiver extends BroadcastReceiver {

    public static final String TAG = "PassportRefreshReceiver";

    // 事件名称常量
    public static final String ACTION_REFRESH_EVENT =
            "com.passport.ACTION_REFRESH_EVENT";

    // Bundle中的key，用于传递额外的数据
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_APPID = "appid";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The null check here only guards the log line; the action check below still
            // dereferences intent, and the outer catch absorbs the resulting exception.
            Logger.info(TAG, "[Passport] onReceive, action=" + (intent != null ? intent.getAction() : "null"));

            // 判断是否是token刷新事件
            if (ACTION_REFRESH_EVENT.equals(intent.getAction())) {
                // 读取 Apollo toggle，控制 passport token 上报
                IToggle uploadToggle = Apollo.getToggle(
                        "wsg_fingerprint_passport_token_upload", false);
                // Apollo defaults to false, so when the toggle is unavailable the upload stays off
                // and nothing else runs.
                boolean rawUpload = uploadToggle.allow();
                Logger.info(TAG, "[Passport] Apollo wsg_fingerprint_passport_token_upload=" + rawUpload);
                if (!rawUpload) {
                    // toggle关闭，不做任何操作直接返回
                    return;
                }

                // 提取三个字段
                String token = intent.getStringExtra(EXTRA_TOKEN);
                String type = intent.getStringExtra(EXTRA_TYPE);
                String appid = intent.getStringExtra(EXTRA_APPID);

                // === 日志1：打印三个字段信息 ===
                Logger.info(TAG, "[Passport] received extras: "
                        + "token=" + (TextUtils.isEmpty(token) ? "EMPTY" : "hasValue(len=" + token.length() + ")")
                        + ", type=" + (TextUtils.isEmpty(type) ? "EMPTY" : type)
                        + ", appid=" + (TextUtils.isEmpty(appid) ? "EMPTY" : appid));

                // 三个字段任一为空，上报技术质量日志后直接返回，不做后续请求
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(type) || TextUtils.isEmpty(appid)) {
                    // Reached when any of token, type or appid is null or empty; the event is
                    // reported and no request is sent.
                    Map<String, Object> params = new HashMap<>();
                    // A failure to read the rid must not stop the report, so it is swallowed and
                    // the event goes out without a rid.
                    try {
                        String rid = SecurityLib.nativeGetRid();
                        params.put("rid", rid);
                    } catch (Throwable e) {
                        // do nothing
                    }
                    params.put("code", 1);
                    // The token is written as-is only when it is empty; a present token is masked
                    // as "***". Example: token "", type "a", appid "b" gives "Empty:&a&b".
                    params.put("message", "Empty:" + (TextUtils.isEmpty(token) ? token : "***") + "&" + type + "&" + appid);
                    Omega.trackEvent("tech_wsg_passport_token_refresh_exception", params);
                    Logger.info(TAG, "[Passport] one of token/type/appid is empty, abort. "
                            + "token=" + (TextUtils.isEmpty(token) ? "EMPTY" : "hasValue")
                            + ", type=" + (TextUtils.isEmpty(type) ? "EMPTY" : type)
                            + ", appid=" + (TextUtils.isEmpty(appid) ? "EMPTY" : appid));
                    return;
                }

                // token不为空时再搞事情
                if (!TextUtils.isEmpty(token)) {
                    // 延迟处理
                    long delayMillis = 5000; // 5秒

                    // The downgrade flag is logged before and after the delay because it can
                    // change in between, and only the later value decides.
                    Logger.info(TAG, "[Passport] isDeviceTokenDowngrade=" + SecurityLib.isDeviceTokenDowngrade());
                    // Runs on the main looper 5000 ms after the broadcast, so onReceive returns at
                    // once and the checks below happen later.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.info(TAG, "[Passport] 5s delay elapsed, isDeviceTokenDowngrade=" + SecurityLib.isDeviceTokenDowngrade());
                            // 判断当前是否token降级
                            if (!SecurityLib.isDeviceTokenDowngrade()) {
                                // Copies into finals so the nested Runnable can capture them.
                                final String finalToken = token;
                                final String finalType = type;
                                final String finalAppid = appid;
                                // The collection and request wait until the security controller is
                                // ready; the timing is decided by runWhenReady.
                                SecurityController.getInstance().runWhenReady(new Runnable() {
                                    @Override
                                    public void run() {
                                        String collectData = null;
                                        // A failure in collect leaves collectData null, so the
                                        // request is skipped rather than crashing the handler.
                                        try {
                                            String keyType = "dmui_sessionid";
                                            collectData = com.didi.security.wireless.SecurityManager.collect(keyType);
                                        } catch (Throwable e) {
                                            Logger.info(TAG, "[Passport] collect() exception: " + e.getMessage());
                                        }

                                        Logger.info(TAG, "[Passport] collectData=" + (TextUtils.isEmpty(collectData) ? "EMPTY" : "hasValue(len=" + collectData.length() + ")"));

                                        // Without collected data no request is made.
                                        if (!TextUtils.isEmpty(collectData)) {
                                            JSONObject extraJson = new JSONObject();
                                            try {// passport_token , appid, token_refresh_type
                                                extraJson.put("passport_token", finalToken);
                                                extraJson.put("token_refresh_type", finalType);
                                                extraJson.put("appid", finalAppid);
                                            } catch (JSONException e) {
                                                Logger.info(TAG, "[Passport] build extraJson failed: " + e.getMessage());
                                                // This is rethrown inside the posted Runnable,
                                                // outside the onReceive try block, so it is not
                                                // caught there.
                                                throw new RuntimeException(e);
                                            }
                                            Logger.info(TAG, "[Passport] calling handlePassportDfpRequest, token_refresh_type=" + finalType + ", appid=" + finalAppid);
                                            // The last argument is passed as 0.
                                            PassportDfpHandler.handle(collectData, extraJson, 0);
                                        }
                                    }
                                });
                            } else {
                                Logger.info(TAG, "[Passport] isDeviceTokenDowngrade=true, skip passport dfp request");
                            }
                        }
                    }, delayMillis);
                } else {
                    // Cannot be reached, since the empty case returned earlier.
                    Logger.info(TAG, "[Passport] token is empty (redundant check), abort");
                }
            }

        } catch (Throwable throwable) {
            Logger.info(TAG, "[Passport] onReceive exception: " + throwable.getMessage());
        }
    }

}
