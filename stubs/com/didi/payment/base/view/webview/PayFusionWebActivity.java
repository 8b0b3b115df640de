// Stand-in for the payment SDK's web screen: shows the page of the "WEB_MODEL" extra's WebModel in a plain WebView.
package com.didi.payment.base.view.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class PayFusionWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        WebModel model = (WebModel) getIntent().getSerializableExtra("WEB_MODEL");
        if (model != null && model.url != null) {
            setTitle(model.title);
            web.loadUrl(model.url);
        }
    }
}
