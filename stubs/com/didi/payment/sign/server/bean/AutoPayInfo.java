// Stand-in for the payment sign SDK's card autopay entry: the card kind, its title, icon and whether autopay is closed.
package com.didi.payment.sign.server.bean;

import java.io.Serializable;

public class AutoPayInfo implements Serializable {
    public String cardCategory;
    public String title;
    public String iconUrl;
    public boolean closed;
}
