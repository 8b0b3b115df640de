package q70;

import com.fin.pay.pay.model.FinPayAgreementInfo;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;

/** The password-free agreement a password page offers, as the agreement info PayAgreementHolder keeps. */
public final class AgreementCache {
    private AgreementCache() {
    }

    public static FinPayAgreementInfo fromParams(FinPaySDKAgreementParams params) {
        FinPayAgreementInfo info = new FinPayAgreementInfo();
        info.setNeedOpenAgreement("1".equals(params.needOpenAgreement) ? 1 : 0);
        info.setAgreementSwitch(params.agreementSelected);
        return info;
    }
}
