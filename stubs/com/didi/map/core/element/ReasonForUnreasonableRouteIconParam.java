// Stand-in for the map engine's icon of why a route looks unreasonable (a route holds a list; no member is read).
package com.didi.map.core.element;

public class ReasonForUnreasonableRouteIconParam {
}
