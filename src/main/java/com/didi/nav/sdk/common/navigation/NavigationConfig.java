package com.didi.nav.sdk.common.navigation;

/** Settings of the navigation views (the navigation view contract hands it on; no member is read). */
public class NavigationConfig {
    /** One option. */
    public static class Option {
    }
}
