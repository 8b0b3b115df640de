// Stand-in for the GreatWall SDK's component screen: no verification component can run here, so the waiting listener is told the scene failed with "no component to run".
package com.didi.greatwall.frame.component.act;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import config.GlobalConfig;
import listener.ComponentListener;

public final class ComponentScreen {
    /** The failure code of a component. */
    public static final int CODE_FAILED = 4;

    private ComponentScreen() {
    }

    public static void start(Context context) {
        ComponentListener listener = GlobalConfig.componentListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onResult(CODE_FAILED, a2.ErrorResponses.buildNoComponentError(context)));
        }
    }
}
