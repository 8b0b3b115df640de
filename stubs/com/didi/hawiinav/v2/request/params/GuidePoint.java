// Stand-in for the navigation engine's guide point of a request (a request carries it; no member is read).
package com.didi.hawiinav.v2.request.params;

public class GuidePoint {
}
