// Stand-in for the map router SDK's external-navigation router; only its Navigator type is used.
package com.didichuxing.map.maprouter.sdk.base;

public final class NavRouter {
    private NavRouter() {
    }

    /** A navigator bound to a context (no member is called). */
    public interface Navigator {
    }
}
