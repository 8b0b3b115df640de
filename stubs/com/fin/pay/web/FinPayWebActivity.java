// Stand-in for the payment page SDK's web screen: shows the page's URL in a plain WebView; closing it answers "cancelled".
package com.fin.pay.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fin.pay.pay.model.pay.FinPayWebParams;

public class FinPayWebActivity extends Activity {
    public static final String KEY_MODEL = "didipay_extra_key_model";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        FinPayWebParams params = (FinPayWebParams) getIntent().getSerializableExtra(KEY_MODEL);
        if (params != null && params.url != null) {
            web.loadUrl(params.url);
        }
    }
}
