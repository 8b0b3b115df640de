// Stand-in for the navigation SDK's touch-to-close view: its listener type (the navigation view contract hands it on; no member is called).
package com.didi.nav.sdk.common.widget.fullv2;

public class NavTouchToCloseView {
    /** Hears the touch-to-close gesture. */
    public interface OnTouchToCloseListener {
    }
}
