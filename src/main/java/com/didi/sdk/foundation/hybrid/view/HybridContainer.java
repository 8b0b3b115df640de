package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.webkit.WebView;

/** What shows an H5 page: its screen and its web view (null once gone). */
public interface HybridContainer {
    Activity getActivity();

    WebView getWebView();
}
