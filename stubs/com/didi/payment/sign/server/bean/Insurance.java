// Stand-in for the payment sign SDK's insurance entry of the sign list: whether it shows (1), its texts, icons, link and whether the payer is insured (check 1).
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

public class Insurance implements Serializable {
    public int isShow;
    public int check;
    public String iconUrl;
    public String arrowUrl;
    public String richText;
    public String textUrl;
}
