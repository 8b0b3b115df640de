// Stand-in for the navigation engine's native car route engine (the navigation engine hands it on; no member is read).
package com.didi.hawiinav.core.engine.car;

public class CarRouteEngine {
}
