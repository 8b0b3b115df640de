// Stand-in for the payment page SDK's agreement info: whether the payer must open the agreement and the agreement switch (1 on, 0 off).
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayAgreementInfo implements Serializable {
    private int need_open_agreement;
    private int agreement_switch;

    public int getNeedOpenAgreement() {
        return need_open_agreement;
    }

    public void setNeedOpenAgreement(int needOpenAgreement) {
        this.need_open_agreement = needOpenAgreement;
    }

    public int getAgreementSwitch() {
        return agreement_switch;
    }

    public void setAgreementSwitch(int agreementSwitch) {
        this.agreement_switch = agreementSwitch;
    }
}
