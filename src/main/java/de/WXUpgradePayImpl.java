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
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import yd.PayCallback;

/**
 * Variant that opens WeChat's business view for the "wxpayScoreEnable" flow with a signed query
 * string.
 */
public class WXUpgradePayImpl extends SignPayBase implements SignPay {

    public static final String TAG = "WXUpgradePayImpl";

    public IWXAPI wxApi;

    public String appId;

    public boolean waitingResult = false;

    public WXUpgradePayImpl(Context context) {
        super(context);
        payType = 194;
    }

    @Override
    public void sign(@NonNull SignParam param, PayCallback callback) {
        this.callback = callback;
        this.appId = !TextUtils.isEmpty(param.appId) ? param.appId : "YOUR_WX_APP_ID";
        // An upgradeChannelId of 0 means unset, so channelId is used instead. No app id is ever
        // sent with this request.
        requester.requestSign(param.upgradeChannelId == 0 ? param.channelId : param.upgradeChannelId, param.bindType, null, param.callBackParams, null, new SignRequester.SignCallback() {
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
        // Registration must come first because the checks read wxApi.
        registerWx(appId);

        if (!isWxInstalled()) {
            onError(-7, context.getString(R.string.paymethod_dialog_wexin_not_install));
            return;
        }

        if (!isWxSupported()) {
            onError(-8, context.getString(R.string.paymethod_dialog_wexin_version_low));
            return;
        }

        // An empty newSignUrl reuses code -8, the same code as a version that is too low.
        if (TextUtils.isEmpty(result.newSignUrl)) {
            onError(-8, context.getString(R.string.paymethod_dialog_sign_failed));
            return;
        }

        try {
            // Here newSignUrl holds JSON, not a URL. A missing key makes getString throw, and that
            // is reported as -1.
            JSONObject obj = new JSONObject(result.newSignUrl);
            StringBuilder stringBuilder = new StringBuilder();
            // The keys are joined in this fixed order and the values are not URL-encoded. For
            // example, mch_id "1" and service_id "2" start the query as "mch_id=1&service_id=2&".
            stringBuilder.append(buildParam("mch_id", obj.getString("mch_id")));
            stringBuilder.append(buildParam("service_id", obj.getString("service_id")));
            stringBuilder.append(buildParam("out_request_no", obj.getString("out_request_no")));
            stringBuilder.append(buildParam("timestamp", obj.getString("timestamp")));
            stringBuilder.append(buildParam("nonce_str", obj.getString("nonce_str")));
            stringBuilder.append(buildParam("sign_type", obj.getString("sign_type")));
            stringBuilder.append(buildParam("sign", obj.getString("sign")));
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreEnable";
            // drop the trailing '&'
            req.query = stringBuilder.substring(0, stringBuilder.length()-1);
            wxApi.sendReq(req);
            LogUtil.d(TAG, "WX businessType = wxpayScoreEnable signUrl = " + result.newSignUrl);
            // Waiting starts only after the request has been sent, so an error path is answered
            // by onError alone and the next onResume does not finish it again.
            waitingResult = true;
            startWaiting();
        } catch (Exception e) {
            LogUtil.d(TAG, "WX sign failure");
            onError(-1, context.getString(R.string.paymethod_dialog_sign_failed));
        }
    }

    /**
     * An empty key adds nothing. A null value is appended as the text "null".
     */
    public final String buildParam(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        return key + "=" + value + "&";
    }

    @Override
    public boolean isWxInstalled() {
        return wxApi == null ? false : wxApi.isWXAppInstalled();
    }

    @Override
    public void onResume() {
        // The flag is cleared before finishSign, so a sign finishes once per request.
        if (waitingResult) {
            waitingResult = false;
            finishSign();
        }
    }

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
        // This flow needs a higher API level than the webview sign flow. Lower levels are
        // rejected.
        if (wxSdkVersion < 0x25020500) {
            LogUtil.fi(TAG, "WX is not support,current version:" + wxSdkVersion);
            return false;
        }
        return true;
    }

    private void registerWx(String appId) {
        if (context != null && !TextUtils.isEmpty(appId)) {
            wxApi = WXAPIFactory.createWXAPI(context, appId);
            wxApi.registerApp(appId);
        }
    }

    @Override
    public void release() {
        // The base class is released first. wxApi is then nulled so a repeated release skips
        // unregistering.
        super.release();
        if (wxApi != null) {
            LogUtil.fi(TAG, "WX unregisterApp");
            wxApi.unregisterApp();
            wxApi = null;
        }
    }


}
