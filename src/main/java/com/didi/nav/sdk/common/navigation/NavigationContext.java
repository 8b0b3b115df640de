package com.didi.nav.sdk.common.navigation;

/** The context of a navigation (the order models are built with it; no member is read). */
public class NavigationContext {
}
