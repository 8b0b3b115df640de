// Stand-in for the web container SDK's FusionWebView: an android.webkit.WebView that the container releases by destroying it.
package com.didi.onehybrid.container;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FusionWebView extends WebView {

    public FusionWebView(Context context) {
        super(context);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the page and the view's native resources. */
    public void release() {
        stopLoading();
        destroy();
    }
}
