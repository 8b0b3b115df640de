// Stand-in for the payment page SDK's web page request: the URL to open and the payer's ticket.
package com.fin.pay.pay.model.pay;

import java.io.Serializable;

public class FinPayWebParams implements Serializable {
    public String url;
    public String ticket;
}
