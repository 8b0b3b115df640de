// Stand-in for the web container SDK's container of a web view (the screen that shows it).
package com.didi.onehybrid.container;

import ya.HybridWebView;

public interface HybridableContainer {
    HybridWebView getWebView();
}
