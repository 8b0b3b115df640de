// Stand-in for the navigation SDK's callback of closing the navigation (the navigation view contract hands it on; no member is called).
package com.didi.nav.sdk.common.widget.full;

public interface NavCloseCallback {
}
