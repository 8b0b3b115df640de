// Stand-in for the payment page SDK's password-free agreement offer: whether to offer it ("1"), whether it starts ticked (1) and its terms page.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPaySDKAgreementParams implements Serializable {
    public String needOpenAgreement;
    public int agreementSelected;
    public String agreementInfoUrl;
}
