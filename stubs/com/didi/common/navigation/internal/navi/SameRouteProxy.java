// Stand-in for the navigation SDK's same-route proxy of a map vendor (the app builds it by name; no member is called).
package com.didi.common.navigation.internal.navi;

public interface SameRouteProxy {
}
