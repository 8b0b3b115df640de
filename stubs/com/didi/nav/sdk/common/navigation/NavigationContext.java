// Stand-in for the navigation SDK's context of a navigation (the order models are built with it; no member is read).
package com.didi.nav.sdk.common.navigation;

public class NavigationContext {
}
