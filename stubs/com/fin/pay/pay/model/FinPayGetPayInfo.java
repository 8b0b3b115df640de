// Stand-in for the payment page SDK's pay info (JSON from the pay server): the payer's methods, the discount and extra info.
package com.fin.pay.pay.model;

import java.io.Serializable;
import java.util.List;

public class FinPayGetPayInfo implements Serializable {
    public FinPayDiscount discount;
    public List<FinPayBalance> balance_list;
    public List<FinPayCardInfo> bank_card_list;
    public FinPayExtraInfo extra_info;

    /** Paying from a balance asks for the pay password: true when a balance is chosen. */
    public boolean needPassword() {
        if (balance_list == null) {
            return false;
        }
        for (FinPayBalance balance : balance_list) {
            if (balance != null && balance.isSelected()) {
                return true;
            }
        }
        return false;
    }
}
