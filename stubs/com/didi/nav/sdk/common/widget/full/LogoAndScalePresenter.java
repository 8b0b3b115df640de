// Stand-in for the navigation SDK's logo and scale bar presenter (the navigation view contract hands it on; no member is read).
package com.didi.nav.sdk.common.widget.full;

public class LogoAndScalePresenter {
}
