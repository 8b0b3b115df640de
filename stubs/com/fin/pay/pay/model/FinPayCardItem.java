// Stand-in for the payment page SDK's pay method (JSON from the pay server): a balance account or a bank card, its state and whether it is chosen.
package com.fin.pay.pay.model;

import android.text.TextUtils;

import java.io.Serializable;

public class FinPayCardItem implements Serializable {
    /** status: 1 usable now, 2 usable but not for this payment (e.g. short of money), 0 not usable. */
    public static final int STATUS_UNUSABLE = 0;
    public static final int STATUS_AVAILABLE = 1;

    /** The method's kind, sent back as detail_type when it is chosen. */
    public String detail_type;
    /** Set for a balance account. */
    public String account_id;
    /** Set for a bank card. */
    public String card_id;
    /** "1" when chosen, "0" when not. */
    public String selected;
    public int status;

    public boolean isAvailable() {
        return status == STATUS_AVAILABLE;
    }

    public boolean isUnusable() {
        return status == STATUS_UNUSABLE;
    }

    public boolean isSelected() {
        return "1".equals(selected);
    }

    public boolean isBalance() {
        return !TextUtils.isEmpty(account_id);
    }

    public boolean isBankCard() {
        return !TextUtils.isEmpty(card_id);
    }
}
