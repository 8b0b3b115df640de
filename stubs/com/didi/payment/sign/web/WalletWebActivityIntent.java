// Stand-in for the payment sign SDK's wallet web page intent: opens its URL in the pay web page (FinPayWebActivity).
package com.didi.payment.sign.web;

import android.content.Intent;

import com.didi.sdk.tools.utils.ktx.AppContext;
import com.fin.pay.pay.model.pay.FinPayWebParams;
import com.fin.pay.web.FinPayWebActivity;

public class WalletWebActivityIntent extends Intent {
    private String webUrl;

    public WalletWebActivityIntent() {
        setClassName(AppContext.getContext(), FinPayWebActivity.class.getName());
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String url) {
        webUrl = url;
        FinPayWebParams params = new FinPayWebParams();
        params.url = url;
        putExtra(FinPayWebActivity.KEY_MODEL, params);
    }
}
