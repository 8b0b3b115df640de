package de;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.sign.R;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.sign.SignPay;
import com.didi.payment.sign.sdk.sign.SignPayBase;
import com.didi.payment.sign.sdk.sign.SignRequester;
import com.didi.payment.sign.utils.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import yd.PayCallback;

/**
 * Signs through WeChat's business webview. No result comes back through a callback here;
 * completion is assumed the next time the host resumes.
 */
public class WXPayImpl extends SignPayBase implements SignPay {

    public static final String TAG = "WXPayImpl";

    public IWXAPI wxApi;

    public SignParam signParam;

    public String appId;

    public boolean waitingResult = false;

    public WXPayImpl(Context context) {
        super(context);
        payType = 133;
    }

    @Override
    public void sign(@NonNull SignParam param, PayCallback callback) {
        this.callback = callback;
        this.signParam = param;
        // An empty appId from the caller falls back to this fixed id.
        this.appId = !TextUtils.isEmpty(signParam.appId) ? signParam.appId : "YOUR_WX_APP_ID";
        String pid = null;
        // bind type 13 passes the app id along with the sign request
        if (param.bindType == 13) {
            pid = appId;
        }
        requester.requestSign(param.channelId, param.bindType, pid, param.callBackParams, null, new SignRequester.SignCallback() {
            @Override
            public void onSuccess(SignResult result) {
                handleSignResult(result);

            }

            @Override
            public void onFailure(int code, String error) {
                onError(code, error);
            }
        });
    }

    @Override
    public void onSignStatus(int status) {
        //空实现
    }

    private void handleSignResult(@NonNull SignResult result) {
        // Registration must come first because isWxInstalled reads wxApi. With a null context or
        // empty appId, wxApi keeps its earlier value, which may be null, and the install check
        // then fails with -7.
        registerWx(appId);

        if (!isWxInstalled()) {
            onError(-7, context.getString(R.string.paymethod_dialog_wexin_not_install));
            return;
        }

        if (!isWxSupported()) {
            onError(-8, context.getString(R.string.paymethod_dialog_wexin_version_low));
            return;
        }

        // An empty newSignUrl reuses code -8, the same code as a WeChat version that is too low.
        if (TextUtils.isEmpty(result.newSignUrl)) {
            onError(-8, context.getString(R.string.paymethod_dialog_sign_failed));
            return;
        }

        try {
            WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
            req.businessType = 12;

            HashMap<String, String> map = new HashMap<>();
            // newSignUrl is passed unchanged as the pre_entrustweb_id query value.
            map.put("pre_entrustweb_id",result.newSignUrl);
            req.queryInfo = map;
            wxApi.sendReq(req);
            LogUtil.d(TAG, "WX businessType = wxpayScoreEnable signUrl = " + result.newSignUrl);
            // Waiting starts only after the request has been handed to WeChat, so an error path is
            // answered by onError alone and the next onResume does not finish it again.
            waitingResult = true;
            startWaiting();
        } catch (Exception e) {
            LogUtil.d(TAG, "WX sign failure");
            onError(-1, context.getString(R.string.paymethod_dialog_sign_failed));
        }
    }

    @Override
    public boolean isWxInstalled() {
        return wxApi == null ? false : wxApi.isWXAppInstalled();
    }

    @Override
    public void onResume() {
        // The flag is cleared before finishSign, so each sign finishes once and later resumes do
        // nothing.
        if (waitingResult) {
            waitingResult = false;
            finishSign();
        }
    }

    /**
     * Returns false when there is no API instance or WeChat is not installed. In the not-installed
     * case it also logs WeChat's signing certificates.
     */
    public boolean isWxSupported() {
        if (wxApi == null) {
            return false;
        }

        if (!isWxInstalled()) {
            LogUtil.fi(TAG, "WX is not installed");
            WXPackageUtil.validateSignature(context);
            return false;
        }

        // minimum supported WeChat API level
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // The supported API level is compared as a plain int. Any lower level is rejected.
        if (wxSdkVersion < 0x22000001) {
            LogUtil.fi(TAG, "WX is not support,current version:" + wxSdkVersion);
            return false;
        }

        return true;
    }

    public final void registerWx(String appId) {
        if (context != null && !TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(context, appId);
            wxApi.registerApp(appId);
        }
    }

    @Override
    public void release() {
        // The base class is released first. wxApi is then nulled so a second release skips
        // unregistering.
        super.release();
        if (wxApi != null) {
            LogUtil.fi(TAG, "WX unregisterApp");
            wxApi.unregisterApp();
            wxApi = null;
        }
    }
}
