package com.didi.nav.sdk.common.navigation;

/** A navigation session (the navigation view contract hands it on; no member is read). */
public class NavigationSession {
}
