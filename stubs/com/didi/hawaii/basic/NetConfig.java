// Stand-in for the map engine's network settings: init() would load them once; here the app's own hosts serve, so there is nothing to load.
package com.didi.hawaii.basic;

public final class NetConfig {
    private NetConfig() {
    }

    public static void init() {
    }
}
