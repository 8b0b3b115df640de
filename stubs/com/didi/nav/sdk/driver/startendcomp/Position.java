// Stand-in for the navigation SDK's start/end bubble position (held by LabelLayoutCandidate and RouteBubble; no member is called in the tree).
package com.didi.nav.sdk.driver.startendcomp;

public class Position {
}
