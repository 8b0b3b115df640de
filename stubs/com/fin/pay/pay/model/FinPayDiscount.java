// Stand-in for the payment page SDK's discount (coupon) offered for a payment (JSON from the pay server).
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayDiscount implements Serializable {
    public String unique_id;
    /** "1" shown and usable, "2" shown but not usable. */
    public String display_type;
    /** "1" when chosen. */
    public String selected;

    public boolean isSelected() {
        return "1".equals(selected);
    }
}
