// Stand-in for the payment SDK's web page model: the title and URL a payment web page opens with (passed in an Intent).
package com.didi.payment.base.view.webview;

import java.io.Serializable;

public class WebModel implements Serializable {
    public String title;
    public String url;

    public WebModel() {
    }

    public WebModel(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
