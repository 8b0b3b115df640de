// Stand-in for the web container SDK's FusionWebView: an android.webkit.WebView with its runtime record, that the container releases by destroying it.
package com.didi.onehybrid.container;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;

public class FusionWebView extends WebView {

    private final FusionRuntimeInfo fusionRuntimeInfo = new FusionRuntimeInfo();

    public FusionWebView(Context context) {
        super(context);
    }

    public FusionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The record of this view's pages and bridge calls. */
    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return fusionRuntimeInfo;
    }

    /** Frees the page and the view's native resources. */
    public void release() {
        stopLoading();
        destroy();
    }
}
