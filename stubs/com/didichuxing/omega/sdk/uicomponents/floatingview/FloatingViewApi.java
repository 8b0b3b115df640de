// Stand-in for the analytics SDK's floating view entry: no floating window is drawn here, so uninit has nothing to let go.
package com.didichuxing.omega.sdk.uicomponents.floatingview;

public final class FloatingViewApi {
    private FloatingViewApi() {
    }

    public static void uninit() {
    }
}
