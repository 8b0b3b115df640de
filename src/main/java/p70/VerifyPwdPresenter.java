package p70;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fin.pay.pay.FinPayPageSDK;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;
import com.fin.pay.pay.model.pay.FinPaySDKCode;
import com.fin.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fin.pay.pay.util.FinPayTransUtil;
import com.fin.pay.web.FinPayWebActivity;

import java.util.Map;

import q70.MapUtil;

/**
 * The page callback is static and shared by every instance; callbackHash records which callback
 * was current when this presenter was built.
 */
public class VerifyPwdPresenter extends BaseVerifyPwdPresenter {
    public static FinPayPageSDK.PageCallback callback;
    public Activity activity;
    public int callbackHash;
    public boolean agreementChecked;

    public VerifyPwdPresenter(Activity activity, FinPaySDKVerifyPwdPageParams finPaySDKVerifyPwdPageParams) {
        this.activity = activity;
        this.params = finPaySDKVerifyPwdPageParams;
        if (callback != null) {
            this.callbackHash = callback.hashCode();
        }
        if (this.params.agreementParams != null) {
            boolean checked;
            // The agreement starts checked only when needOpenAgreement is "1" and
            // agreementSelected is 1; with no agreementParams it stays false.
            if (TextUtils.equals("1", this.params.agreementParams.needOpenAgreement)) {
                checked = 1 == this.params.agreementParams.agreementSelected;
            } else {
                checked = false;
            }
            this.agreementChecked = checked;
        }
    }

    public static FinPayPageSDK.PageCallback getCallback() {
        return callback;
    }

    public static boolean isAgreementChecked(VerifyPwdPresenter presenter) {
        return presenter.agreementChecked;
    }

    public static Activity getActivity(VerifyPwdPresenter presenter) {
        return presenter.activity;
    }

    public static void setCallback(FinPayPageSDK.PageCallback callback) {
        VerifyPwdPresenter.callback = callback;
    }

    @Override
    public void onVerifySuccess(FinPayVerifyBaseResponse finPayVerifyBaseResponse) {
        viewProvider.showSuccess(getContext().getResources().getString(R.string.fin_pay_verify_success));
        // The 500 ms delay keeps the success message on screen before the callback fires and the
        // activity finishes.
        viewProvider.getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VerifyPwdPresenter.callback != null) {
                    Map<String, String> extInfo = FinPayTransUtil.getExtInfo(finPayVerifyBaseResponse.data);
                    // needAgreement is reported only when the agreement block exists with a
                    // non-empty needOpenAgreement flag.
                    if (!(VerifyPwdPresenter.this.params.agreementParams == null || TextUtils.isEmpty(VerifyPwdPresenter.this.params.agreementParams.needOpenAgreement))) {
                        MapUtil.put(extInfo, "needAgreement", VerifyPwdPresenter.this.agreementChecked ? "1" : "0");
                    }
                    MapUtil.put(extInfo, "tokenType", "verifyPwd");
                    // The token is copied under a second key so callers can read it as
                    // payPwdToken; if pay_password_token is absent this stores whatever get
                    // returns for a missing key.
                    MapUtil.put(extInfo, "payPwdToken", extInfo.get("pay_password_token"));
                    VerifyPwdPresenter.callback.onComplete(FinPaySDKCode.Success, finPayVerifyBaseResponse.errmsg, extInfo);
                }
                if (VerifyPwdPresenter.this.activity != null) {
                    VerifyPwdPresenter.this.activity.finish();
                }
            }
        }, 500L);
    }

    /**
     * The activity is finished before the Cancel callback fires; either step is skipped on its own
     * if its target is null.
     */
    public final void cancelVerify() {
        if (this.activity != null) {
            this.activity.setResult(0);
            this.activity.finish();
        }
        if (callback != null) {
            callback.onComplete(FinPaySDKCode.Cancel, "关闭验证页面", null);
        }
    }

    @Override
    public void onForgetPassword() {
        // An empty callback is registered before the URL check, so it is added even when no
        // forget-password page opens.
        FinPayPageSDK.addEmptyCallBack();
        if (!(this.ctrlInfo == null || TextUtils.isEmpty(this.ctrlInfo.forget_password_url))) {
            FinPayWebParams finPayWebParams = new FinPayWebParams();
            finPayWebParams.url = this.ctrlInfo.forget_password_url;
            finPayWebParams.ticket = this.params.token;
            Intent intent = new Intent();
            intent.putExtra("didipay_extra_key_model", finPayWebParams);
            intent.setClass(this.activity, FinPayWebActivity.class);
            this.activity.startActivityForResult(intent, 4097);
        }
    }

    @Override
    public void onClose() {
        cancelVerify();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Returning from the forget-password page (4097) or request 4098 resets the password view,
        // whatever the result code.
        if (requestCode == 4097) {
            if (this.passwordView != null) {
                this.passwordView.showContent();
                this.passwordView.clearPassword();
            }
        } else if (requestCode == 4098 && this.passwordView != null) {
            this.passwordView.showContent();
            this.passwordView.clearPassword();
        }
    }

    @Override
    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first, then the page is cancelled and the callback
        // notified.
        super.onBackPressed();
        cancelVerify();
    }

    @Override
    public Context getContext() {
        return this.activity;
    }

    @Override
    public void onAgreementClick() {
        FinPaySDKAgreementParams agreementParams = this.params.agreementParams;
        if (!(agreementParams == null || TextUtils.isEmpty(agreementParams.agreementInfoUrl))) {
            String token = this.params.token;
            FinPayPageSDK.openNativeWeb(this.activity, this.params.agreementParams.agreementInfoUrl, token, null);
        }
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        // The shared callback is cleared only if it is still the one seen at construction, so a
        // newer page's callback is not dropped when an older page is destroyed.
        if (callback != null && callback.hashCode() == this.callbackHash) {
            callback = null;
        }
    }
}
