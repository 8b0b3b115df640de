// Stand-in for the payment page SDK's links to bind a new card and to sign an existing one (JSON from the pay server).
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayBindCardInfo implements Serializable {
    public String bind_card_url;
    public String card_sign_url;
}
