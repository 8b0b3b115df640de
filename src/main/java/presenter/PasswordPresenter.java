package presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fin.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fin.pay.pay.util.FinPayTransUtil;

import p70.VerifyPasswordPage;
import q70.PayAgreementHolder;

/**
 * The pay page's password page: the token of a verified password is kept for the payment
 * (PayAgreementHolder's cached value, which the pay page reads) and the page answers
 * RESULT_VERIFIED; closing it answers RESULT_CODE_CANCEL.
 */
public class PasswordPresenter extends VerifyPasswordPage {
    public static final int RESULT_VERIFIED = 12290;

    @Override
    public void onVerifySuccess(FinPayVerifyBaseResponse response) {
        PayAgreementHolder.getInstance().cacheValue(FinPayTransUtil.getExtInfo(response.data).get("pay_password_token"));
        dispatchResult(this, PayMainPresenter.REQUEST_CODE_PSD, RESULT_VERIFIED, null, true);
    }

    @Override
    public void onClose() {
        dispatchResult(this, PayMainPresenter.REQUEST_CODE_PSD, PayMainPresenter.RESULT_CODE_CANCEL, null, false);
    }

    @Override
    public void onBack() {
        onClose();
    }

    @Override
    public void onForgetPassword() {
        if (ctrlInfo != null && !TextUtils.isEmpty(ctrlInfo.forget_password_url)) {
            openWebPage(getActivity(), ctrlInfo.forget_password_url, REQUEST_VERIFY_PASSWORD);
        }
    }

    /** Back from the set- or forget-password page: the password state is asked again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_VERIFY_PASSWORD || requestCode == REQUEST_SET_PASSWORD) {
            viewProvider.clearPassword();
            loadCtrlInfo();
        }
    }
}
