package com.kf.universal.pay.biz.model;

import java.io.Serializable;

/** What the universal cashier shows. */
public class UniversalViewModel implements Serializable {

    /**
     * One fee or deduction row (coupon, times card, reward, ...) of a deduction channel: its
     * name, amount and icons; a checkbox (chosen when deductionStatus is 1) or a page to open.
     */
    public static class TotalFeeItem implements Serializable {
        public int channelId;
        public String deductionId;
        public String couponId;
        public int status;
        public int deductionStatus;
        public String name;
        public String value;
        public String iconUrl;
        public String tagIcon;
        public String deductionURL;
        public boolean isShowDeductionCheckbox;
        public boolean isCurSelect;
    }
}
